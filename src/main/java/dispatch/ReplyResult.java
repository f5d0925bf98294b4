/*
 * Channel reply with success, error and not-implemented outcomes.
 */
package dispatch;

import channel.CallResult;

public interface ReplyResult extends CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
