/*
 * Maps an input object to a future that will later hold the result.
 */
package app.callbacks;

import listenable.AsyncResult;

public interface AsyncTransform {
    AsyncResult apply(Object input);
}
