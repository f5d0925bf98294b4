/*
 * Told whether a key event was handled.
 */
package handlers;

public interface KeyEventCallback {
    void onKeyEventHandled(boolean handled);
}
