/*
 * Records only the latest reply, whichever method produced it.
 */
package app.callbacks;

import dispatch.ReplyResult;

/** Plays the Flutter side of a channel: keeps the last reply. */
public class RecordingReply implements ReplyResult {
    public Object reply;

    @Override
    public void success(final Object result) {
        reply = result;
    }

    @Override
    public void error(final String code, final String message, final Object details) {
        // Details are dropped; the code and message are joined with a colon and a space.
        reply = code + ": " + message;
    }

    @Override
    public void notImplemented() {
        reply = "notImplemented";
    }
}
