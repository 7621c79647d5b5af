package androidx.test.internal.runner.intent;

import android.content.Intent;

import androidx.test.runner.intent.IntentMonitor;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public final class IntentMonitorImpl implements IntentMonitor {
    /**
     * Empty here; in androidx.test this notifies the registered intent callbacks.
     */
    public void signalIntent(Intent intent) {
    }
}
