/*
 * Receives the popup view at each lifecycle stage, from creation through show, scroll, page change
 * and hide to dismissal. onBackPressed is the only method that returns a result.
 * EmptyPopupLifecycleListener implements every method as a no-op.
 */
package app.popup;

import cn.lannenia.common.view.xpopup.core.BasePopupView;

public interface PopupLifecycleListener {
    void onCreate(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onScroll(BasePopupView popupView, int position, float positionOffset, boolean isDraging);

    void onDismiss(BasePopupView popupView);

    void onDismissFinished(BasePopupView popupView);

    void onPageChanged(BasePopupView popupView, int position);

    void onShowFinished(BasePopupView popupView);

    void onHide(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);
}
