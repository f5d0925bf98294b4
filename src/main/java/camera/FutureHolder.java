/*
 * Mutable holder of one future; the field is null until assigned.
 */
package camera;

import listenable.AsyncResult;

public class FutureHolder {
    public AsyncResult future;
}
