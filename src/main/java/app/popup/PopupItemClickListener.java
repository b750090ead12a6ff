/*
 * Callback that receives the popup and the index of the clicked item.
 */
package app.popup;

import cn.lannenia.common.view.xpopup.core.BasePopupView;

public interface PopupItemClickListener {
    /**
     * 点击回调
     * index 当前点击位置
     */
    void onItemClick(BasePopupView basePopupView, int index);
}
