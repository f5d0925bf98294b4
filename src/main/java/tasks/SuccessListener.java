/*
 * Receives the result object of a successful operation.
 */
package tasks;

public interface SuccessListener {
    void handleResult(Object object);
}
