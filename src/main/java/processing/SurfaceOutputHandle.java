/*
 * Holds the close completer that kind 7 attaches, according to FutureCallbacksTest.
 */
package processing;

import futures.Completer;

public class SurfaceOutputHandle {
    public Completer closeCompleter;
}
