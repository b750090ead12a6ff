/*
 * Pre-draw hook that calls GiftComboPanelView.refreshAnchorAndTrue on the stored panel before each
 * frame of the observed view tree.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import android.view.ViewTreeObserver;

public final class ComboPanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final GiftComboPanelView view;

    public ComboPanelPreDrawListener(GiftComboPanelView uiPortraitRootView) {
        this.view = uiPortraitRootView;
    }

    @Override
    public final boolean onPreDraw() {
        GiftComboPanelView.refreshAnchorAndTrue(this.view);
        // Returning true lets the pending draw go ahead; false would cancel this frame.
        return true;
    }
}
