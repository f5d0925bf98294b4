/*
 * Receives a channel method call together with the result to reply through.
 */
package channel;

public interface CallHandler {
    void onMethodCall(ChannelCall call, CallResult result);
}
