package androidx.test.runner.intent;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public final class IntentStubberRegistry {
    private static IntentStubber instance;

    public static boolean isLoaded() {
        // Nothing here sets instance, so always false; androidx.test sets it through load.
        return instance != null;
    }

    public static IntentStubber getInstance() {
        return instance;
    }
}
