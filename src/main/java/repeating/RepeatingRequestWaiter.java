/*
 * Holds the completer that the default kind attaches, according to FutureCallbacksTest.
 */
package repeating;

import futures.Completer;

public class RepeatingRequestWaiter {
    public Completer completer;
}
