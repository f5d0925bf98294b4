/*
 * Immutable method name plus the argument map of one channel call.
 */
package channel;

import java.util.Map;

public final class ChannelCall {
    public final String method;
    public final Map<String, Object> arguments;

    public ChannelCall(final String method, final Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(final String key) {
        // A missing key gives null; a call built with null arguments throws NullPointerException
        // here.
        return arguments.get(key);
    }
}
