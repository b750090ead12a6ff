/*
 * Closes the held GiftExhibitionDetailDialog on each click with dismissAllowingStateLoss, so
 * closing does not throw after the host's state has been saved.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;

/**
 * 点击时关闭 GiftExhibitionDetailDialog。
 */
public final class GiftExhibitionDetailDismissListener implements View.OnClickListener {
    public final GiftExhibitionDetailDialog dialog;

    public GiftExhibitionDetailDismissListener(GiftExhibitionDetailDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismissAllowingStateLoss(); }
}
