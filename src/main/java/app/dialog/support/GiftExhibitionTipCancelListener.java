/*
 * Click listener that closes its dialog with dismissAllowingStateLoss, so the click still closes
 * it after the host's state has been saved.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionTipDialog;

public final class GiftExhibitionTipCancelListener implements View.OnClickListener {
    public final GiftExhibitionTipDialog dialog;
    public GiftExhibitionTipCancelListener(GiftExhibitionTipDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
