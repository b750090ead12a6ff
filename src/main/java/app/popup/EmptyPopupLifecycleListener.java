/*
 * Implements every PopupLifecycleListener callback with an empty body, so a subclass can override
 * only the callbacks it needs.
 */
package app.popup;

import cn.lannenia.common.view.xpopup.core.BasePopupView;

/**
 * PopupLifecycleListener 的空实现
 */
public class EmptyPopupLifecycleListener implements PopupLifecycleListener {

    public EmptyPopupLifecycleListener() {
    }

    @Override
    public void onCreate(BasePopupView popupView) {
    }

    @Override
    public void onShowFinished(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }

    @Override
    public void onDismissFinished(BasePopupView popupView) {
    }

    @Override
    public void onPageChanged(BasePopupView popupView, int position) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onScroll(BasePopupView popupView, int position, float positionOffset, boolean isDraging) {
    }

    @Override
    public void onHide(BasePopupView popupView) {
    }

    /**
     * This is the one callback with a result, and it returns false without looking at the popup.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    /**
     * The int argument is unused, so this builds the same empty listener as the no-argument
     * constructor.
     */
    public EmptyPopupLifecycleListener(int i) {
    }
}
