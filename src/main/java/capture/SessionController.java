/*
 * Counts session-config updates and carries the executor they are meant to run on.
 */
package capture;

import java.util.concurrent.Executor;

public class SessionController {
    public final Executor executor;
    private int updates;

    public SessionController(final Executor executor) {
        this.executor = executor;
    }

    /** Applies a session-config update and returns its id. */
    public synchronized int updateSessionConfig() {
        // Ids start at 1 and rise by one per call; the method is synchronized so concurrent
        // callers get distinct ids.
        return ++updates;
    }
}
