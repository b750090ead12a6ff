/*
 * Click listener bound to one GiftExhibitionDetailDialog; each click asks it to move to the next
 * gift through showNextGift, ignoring the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;

/**
 * 点击时调用 GiftExhibitionDetailDialog 的 showNextGift。
 */
public final class GiftExhibitionDetailNextListener implements View.OnClickListener {
    public final GiftExhibitionDetailDialog dialog;

    public GiftExhibitionDetailNextListener(GiftExhibitionDetailDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.showNextGift(); }
}
