package androidx.test.runner.lifecycle;

/* Stand-in for a class of androidx.test:monitor (an AAR on a registry these machines do not reach); Robolectric calls only these members. */
public interface ApplicationLifecycleMonitor {
}
