package androidx.test.internal.runner.lifecycle;

import android.app.Activity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.Stage;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public final class ActivityLifecycleMonitorImpl implements ActivityLifecycleMonitor {
    /**
     * Empty here; in androidx.test this records the stage and notifies callbacks.
     */
    public void signalLifecycleChange(Stage stage, Activity activity) {
    }
}
