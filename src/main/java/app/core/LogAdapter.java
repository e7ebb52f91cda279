/*
 * Abstract logging sink whose static factory picks a NamedLogAdapter based on the runtime VM name;
 * subclasses supply counting, flushing, logging and reporting against two throwable sets.
 */
package app.core;

import java.util.Set;

public abstract class LogAdapter {

    public LogAdapter(int i) {
    }

    public static LogAdapter forClass(Class cls) {
        String vmName = System.getProperty("java.vm.name");
        // A Dalvik VM selects mode 0 and any other VM mode 1; both modes are named by the class's
        // simple name.
        if (vmName.equalsIgnoreCase("Dalvik")) {
            return new NamedLogAdapter(cls.getSimpleName(), 0);
        }
        return new NamedLogAdapter(cls.getSimpleName(), 1);
    }

    public abstract int count(com.google.android.gms.internal.ads.j0_2 state);

    public abstract ResultFuture<Void> flush();

    public abstract void log(String str);

    public abstract void report(com.google.android.gms.internal.ads.j0_2 state, Set<Throwable> set, Set<Throwable> set2);
}
