/*
 * Finishes a filter request from GiftSendClickListener by reloading the tab it was started on.
 * Both outcomes set the filter tag to TRUE, so turning the filter off later reloads the full list.
 * On error, the tab is loaded with an empty list.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import callback.BaseCallback;

import cn.lannenia.peanut.bean.GiftCell;

import net.gardanex.ApiException;

import java.util.ArrayList;
import java.util.List;

public class GiftSendResultCallback extends BaseCallback<List<GiftCell>> {
    public final GiftSendClickListener outer;
    public final int position;

    public GiftSendResultCallback(GiftSendClickListener giftSendClickListener, int position) {
        this.outer = giftSendClickListener;
        this.position = position;
    }

    @Override
    public void onError(ApiException apiError) {
        super.onError(apiError);
        GiftSendDialog.binding(this.outer.dialog).giftFilterView.setTag(Boolean.TRUE);
        GiftSendDialog.loadGifts(this.outer.dialog, this.position, new ArrayList<>(), 0L, this.outer.listener);
    }

    @Override
    public void onSuccess(List<GiftCell> list) {
        GiftSendDialog.binding(this.outer.dialog).giftFilterView.setTag(Boolean.TRUE);
        GiftSendDialog.loadGifts(this.outer.dialog, this.position, list, 0L, this.outer.listener);
    }
}
