/*
 * Finished task that exposes whether it succeeded and its result.
 */
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();
}
