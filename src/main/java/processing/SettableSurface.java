/*
 * Holds the completer that kind 6 attaches, according to FutureCallbacksTest.
 */
package processing;

import futures.Completer;

public class SettableSurface {
    public Completer completer;
}
