package cn.lannenia.common.view.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import popupenum.PopupDirection;

/**
 * A popup placed beside popupInfo.anchorView: below it, or above it for PopupDirection.Top (and
 * when there is no room below), left-aligned with it and kept inside the window. offsetX and
 * offsetY move it further.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeBesideAnchor();
    }

    private void placeBesideAnchor() {
        PopupInfo info = popupInfo;
        View anchor = info == null || !info.anchorEnabled ? null : info.anchorView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0] - self[0], location[1] - self[1],
                location[0] - self[0] + anchor.getWidth(), location[1] - self[1] + anchor.getHeight());
        int width = contentContainer.getMeasuredWidth();
        int height = contentContainer.getMeasuredHeight();
        boolean above = info.direction == PopupDirection.Top
                || (info.direction == null && anchorRect.bottom + height > getHeight());
        float x = Math.max(0, Math.min(anchorRect.left + info.offsetX, getWidth() - width));
        float y = (above ? anchorRect.top - height - info.offsetY : anchorRect.bottom + info.offsetY);
        // The content's own left and top come from its centred layout, so the translation is the
        // difference to the wanted place.
        contentContainer.setTranslationX(x - contentContainer.getLeft());
        contentContainer.setTranslationY(Math.max(0, y) - contentContainer.getTop());
    }
}
