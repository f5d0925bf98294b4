/*
 * Holds the channel result that a settings check replies through.
 */
package results;

import channel.CallResult;

public class ResultHolder {
    public CallResult result;
}
