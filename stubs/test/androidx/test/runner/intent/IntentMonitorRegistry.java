package androidx.test.runner.intent;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public final class IntentMonitorRegistry {
    private static IntentMonitor instance;

    public static void registerInstance(IntentMonitor monitor) {
        instance = monitor;
    }
}
