/*
 * Callback with a single method that draws onto a Canvas the caller passes in.
 */
package app.canvas2;

import android.graphics.Canvas;

import annotations.NonNull2;

public interface CanvasDrawer {
    void draw(@NonNull2 Canvas canvas);
}
