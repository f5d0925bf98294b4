/*
 * Anything that can be released by closing it.
 */
package closing;

public interface Releasable {
    void close();
}
