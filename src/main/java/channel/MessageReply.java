/*
 * Receives the result of a key event sent over a channel.
 */
package channel;

public interface MessageReply {
    void onKeyEventResult(Object result);
}
