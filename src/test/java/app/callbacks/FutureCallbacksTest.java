/*
 * Checks how DispatchCallback attaches completers to futures, surfaces and session updates, and
 * the description string each kind returns. Plain JUnit is enough here because no Android class is
 * touched.
 */
package app.callbacks;

import static org.junit.Assert.*;

import camera.FutureHolder;
import capture.SessionController;
import futures.Completer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;
import listenable.AsyncResult;
import org.junit.Test;
import processing.SettableSurface;
import processing.SurfaceOutputHandle;
import repeating.RepeatingRequestWaiter;

public class FutureCallbacksTest {
    @Test
    public void applyHandsBackTheHeldFuture() {
        final FutureHolder holder = new FutureHolder();
        holder.future = new AsyncResult();
        // With a null input, apply must return the exact future held in the holder.
        assertSame(holder.future, new DispatchCallback(9, holder).apply(null));
    }

    @Test
    public void kind0FollowsInputWithoutPropagatingCancel() {
        final AsyncResult input = new AsyncResult();
        Completer follower = new Completer();
        final Completer cancelled = new Completer();
        // Kind 0 describes itself using the input's toString, and CompletableFuture's form of that
        // begins with the class name.
        assertTrue(((String) new DispatchCallback(0, input).attachCompleter(follower)).startsWith("nonCancellationPropagating[listenable.AsyncResult"));
        new DispatchCallback(0, input).attachCompleter(cancelled);
        // Cancelling a follower must leave the input running, because kind 0 does not pass
        // cancellation back.
        cancelled.future.cancel(true);
        assertFalse(input.isCancelled());
        input.complete("value");
        // Calling getNow right after complete expects the value to be passed on before complete
        // returns.
        assertEquals("value", follower.future.getNow(null));

        final AsyncResult failing = new AsyncResult();
        new DispatchCallback(0, failing).attachCompleter(follower = new Completer());
        final Exception failure = new Exception();
        failing.completeExceptionally(failure);
        // join wraps the failure in CompletionException, so its cause must be the exact exception
        // given to the input.
        assertSame(failure, assertThrows(CompletionException.class, follower.future::join).getCause());
    }

    @Test
    public void kinds6And7AndDefaultKeepTheCompleter() {
        final Completer completer = new Completer();
        final SettableSurface settable = new SettableSurface();
        final SurfaceOutputHandle output = new SurfaceOutputHandle();
        final RepeatingRequestWaiter waiter = new RepeatingRequestWaiter();
        // Each kind returns its own description and stores the completer in its target's field, as
        // the assertSame checks below confirm.
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new DispatchCallback(6, settable).attachCompleter(completer));
        assertEquals("SurfaceOutputImpl close future complete", new DispatchCallback(7, output).attachCompleter(completer));
        assertEquals("WaitForRepeatingRequestStart[" + waiter + "]", new DispatchCallback(9, waiter).attachCompleter(completer));
        assertSame(completer, settable.completer);
        assertSame(completer, output.closeCompleter);
        assertSame(completer, waiter.completer);
    }

    @Test
    public void kind20UpdatesOnTheControllersExecutor() {
        final List<Runnable> queued = new ArrayList<>();
        final Completer completer = new Completer();
        // The controller's executor only queues, so the completer stays pending until the test
        // runs the task; the first update id is 1.
        assertEquals("updateSessionConfigAsync", new DispatchCallback(20, new SessionController(queued::add)).attachCompleter(completer));
        assertFalse(completer.future.isDone());
        queued.get(0).run();
        assertEquals(1, completer.future.getNow(null));
    }
}
