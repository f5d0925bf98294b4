/*
 * Receives a failure as a plain message string.
 */
package handlers;

public interface ErrorSink {
    void onError(String message);
}
