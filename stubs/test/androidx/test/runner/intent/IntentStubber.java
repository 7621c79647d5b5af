package androidx.test.runner.intent;

import android.app.Instrumentation.ActivityResult;
import android.content.Intent;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public interface IntentStubber {
    ActivityResult getActivityResultForIntent(Intent intent);
}
