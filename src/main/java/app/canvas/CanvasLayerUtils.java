/*
 * Static wrappers over Canvas.saveLayerAlpha that open an offscreen layer, composited back at the
 * given alpha (0 to 255) on restore, and return the save count to pass to restoreToCount.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayerUtils {
    public interface CanvasDrawer {
        void draw(@NonNull Canvas canvas);
    }

    public static int saveLayerAlphaBounds(@NonNull Canvas canvas, float bounds1, float bounds2, float bounds3, float bounds4, int alpha) {
        return canvas.saveLayerAlpha(bounds1, bounds2, bounds3, bounds4, alpha);
    }

    /**
     * A null bounds lets the layer span the whole canvas.
     */
    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
        return canvas.saveLayerAlpha(bounds, alpha);
    }

}
