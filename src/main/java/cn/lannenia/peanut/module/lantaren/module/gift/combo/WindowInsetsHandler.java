/*
 * Window insets listener for the combo overlay. Each dispatch is passed, with the stored runtime
 * and overlay view, to GiftComboHostManager.Runtime.applyInsetsToOverlay.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final GiftComboHostManager.Runtime runtime;
    public final GiftComboOverlayView overlayView;

    public WindowInsetsHandler(GiftComboHostManager.Runtime runtime, GiftComboOverlayView giftComboOverlayView) {
        this.runtime = runtime;
        this.overlayView = giftComboOverlayView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        GiftComboHostManager.Runtime.applyInsetsToOverlay(this.runtime, this.overlayView, view, windowInsetsCompat);
        // Returns the same insets unconsumed, so dispatch to child views goes on after the overlay
        // adjusts.
        return windowInsetsCompat;
    }
}
