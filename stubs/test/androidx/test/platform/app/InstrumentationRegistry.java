package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public final class InstrumentationRegistry {
    private static Instrumentation instrumentation;
    private static Bundle arguments;

    public static void registerInstance(Instrumentation instr, Bundle args) {
        instrumentation = instr;
        arguments = args;
    }

    public static Instrumentation getInstrumentation() {
        // Gives null before registration; androidx.test throws IllegalStateException instead.
        return instrumentation;
    }
}
