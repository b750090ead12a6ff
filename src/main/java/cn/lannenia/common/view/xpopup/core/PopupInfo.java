package cn.lannenia.common.view.xpopup.core;

import android.view.View;

import app.animation3.PopupAnimation;
import app.popup.PopupLifecycleListener;
import popupenum.PopupDirection;

/**
 * How a popup shows: the view it is attached to and on which side, its offsets, the dimmed
 * background, what dismisses it, and who hears of its lifecycle.
 */
public class PopupInfo {
    public View anchorView;
    /**
     * Whether an attached popup is placed beside anchorView; when false it stays where its own
     * layout puts it.
     */
    public boolean anchorEnabled = true;
    /**
     * Null lets an attached popup open below its anchor, or above it when there is no room below.
     */
    public PopupDirection direction;
    public int offsetX;
    public int offsetY;
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /**
     * Touches outside the popup reach the views below it.
     */
    public boolean clickThrough;
    public PopupLifecycleListener lifecycleCallback;
    /**
     * How the popup enters and leaves; null or NoAnimation shows and removes it at once, as every
     * popup does for now.
     */
    public PopupAnimation popupAnimation;
}
