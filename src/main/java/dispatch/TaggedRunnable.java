/*
 * Task carrying a kind tag plus a target and an argument, to be queued on an executor.
 */
package dispatch;

import capture.SessionController;
import futures.Completer;

/** Kind 21 runs the controller's session-config update and completes the completer with its id. */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaggedRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * run ignores kind. The target must be a SessionController and the argument a Completer, or
     * the casts throw ClassCastException; the completer receives the update id.
     */
    @Override
    public void run() {
        ((Completer) argument).set(((SessionController) target).updateSessionConfig());
    }
}
