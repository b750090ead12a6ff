/*
 * Click listener bound to one GiftExhibitionDetailDialog; each click asks it to move back one gift
 * through showPreviousGift, ignoring the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;

/**
 * 点击时调用 GiftExhibitionDetailDialog 的 showPreviousGift。
 */
public final class GiftExhibitionDetailPreviousListener implements View.OnClickListener {
    public final GiftExhibitionDetailDialog dialog;

    public GiftExhibitionDetailPreviousListener(GiftExhibitionDetailDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.showPreviousGift(); }
}
