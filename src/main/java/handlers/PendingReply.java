/*
 * Receives the value that completes a pending reply.
 */
package handlers;

public interface PendingReply {
    void deliver(Object value);
}
