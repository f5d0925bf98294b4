/*
 * Supplies an executor that has no threads of its own.
 */
package executors;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    private DirectExecutors() {
    }

    /** Runs each task on the calling thread. */
    public static Executor direct() {
        // Exceptions thrown by the task propagate to whoever called execute.
        return Runnable::run;
    }
}
