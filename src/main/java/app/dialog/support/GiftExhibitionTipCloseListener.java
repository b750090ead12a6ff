/*
 * Click listener holding the tip dialog and closing it with dismissAllowingStateLoss, which works
 * even after the host state has been saved.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionTipDialog;

public final class GiftExhibitionTipCloseListener implements View.OnClickListener {
    public final GiftExhibitionTipDialog dialog;
    public GiftExhibitionTipCloseListener(GiftExhibitionTipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
