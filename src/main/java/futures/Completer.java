/*
 * Wraps one future and settles it with a value or a failure.
 */
package futures;

import listenable.AsyncResult;

/** Completes its own future. */
public final class Completer {
    public final AsyncResult future = new AsyncResult();

    public boolean set(final Object value) {
        // Returns false when the future is already done, for example cancelled; the value is then
        // dropped.
        return future.complete(value);
    }

    public boolean setException(final Throwable failure) {
        return future.completeExceptionally(failure);
    }
}
