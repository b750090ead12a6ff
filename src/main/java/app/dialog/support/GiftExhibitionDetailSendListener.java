/*
 * Click listener bound to one GiftExhibitionDetailDialog; each click triggers its sendGift, and
 * the dialog stays open unless sendGift closes it.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GiftExhibitionDetailDialog;

/**
 * 点击时调用 GiftExhibitionDetailDialog 的 sendGift。
 */
public final class GiftExhibitionDetailSendListener implements View.OnClickListener {
    public final GiftExhibitionDetailDialog dialog;

    public GiftExhibitionDetailSendListener(GiftExhibitionDetailDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.sendGift(); }
}
