/*
 * Hooks a completer up to some work and returns a description string of it.
 */
package futures;

public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
