package channel;

/** What a channel handler receives to reply with. */
public interface CallResult {
}
