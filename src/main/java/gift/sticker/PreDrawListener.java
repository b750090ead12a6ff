/*
 * Calls StickerView.updateLayout before every draw pass of the observed view tree, and returns
 * true so the drawing goes ahead.
 */
package gift.sticker;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final StickerView view;

    public PreDrawListener(StickerView view) {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        view.updateLayout();
        return true;
    }
}
