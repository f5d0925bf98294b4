/*
 * Mirrors one future's outcome into a completer, and can optionally pass a cancellation of the
 * completer back to the input future.
 */
package app.callbacks;

import futures.Completer;
import java.util.concurrent.Executor;
import listenable.AsyncResult;

final class FutureChains {
    private FutureChains() {
    }

    /** Completes the completer with the input's value or failure, on the executor. */
    static void propagate(final boolean propagateCancel, final AsyncResult input, final Completer completer,
            final Executor executor) {
        // The completer is set on the given executor. If the completer's future is already done,
        // for instance cancelled, set returns false and the input's result is dropped.
        input.whenCompleteAsync((value, failure) -> {
            if (failure == null) {
                completer.set(value);
            } else {
                completer.setException(failure);
            }
        }, executor);
        if (propagateCancel) {
            // Runs on any completion of the completer's future, but cancels the input only when
            // that completion was a cancel, and never interrupts it.
            completer.future.whenComplete((value, failure) -> {
                if (completer.future.isCancelled()) {
                    input.cancel(false);
                }
            });
        }
    }
}
