/*
 * Told when a pending task finishes, whether it succeeded or not.
 */
package tasks;

public interface CompleteListener {
    void onLocationResult(PendingTask task);
}
