/*
 * Shared mutable unit rectangle; changing it in place affects every user.
 */
package transform;

import android.graphics.RectF;

public final class Transforms {
    public static final RectF unitRect = new RectF(0, 0, 1, 1);

    private Transforms() {
    }
}
