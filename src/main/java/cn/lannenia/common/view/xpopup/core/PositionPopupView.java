package cn.lannenia.common.view.xpopup.core;

import android.content.Context;

/**
 * A popup at a fixed place in the window rather than beside a view: centred across, popupInfo's
 * offsetY from the top, moved sideways by offsetX. The notices that drop in from the top (tree
 * hole and wish house replies) use it.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeAtPosition();
    }

    private void placeAtPosition() {
        PopupInfo info = popupInfo;
        int offsetX = info == null ? 0 : info.offsetX;
        int offsetY = info == null ? 0 : info.offsetY;
        float x = (getWidth() - contentContainer.getMeasuredWidth()) / 2f + offsetX;
        // The content's own left and top come from its centred layout, so the translation is the
        // difference to the wanted place.
        contentContainer.setTranslationX(x - contentContainer.getLeft());
        contentContainer.setTranslationY(Math.max(0, offsetY) - contentContainer.getTop());
    }
}
