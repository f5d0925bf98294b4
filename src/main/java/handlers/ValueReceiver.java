/*
 * Accepts values of any type, one at a time.
 */
package handlers;

public interface ValueReceiver {
    void accept(Object value);
}
