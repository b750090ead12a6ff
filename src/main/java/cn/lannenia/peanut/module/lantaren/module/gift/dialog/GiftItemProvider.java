/*
 * Binds ordinary gift rows as view type 0. A full bind passes the gift, the filter's verdict and
 * the current affordability to the GiftItemBaseView. It registers the send-button click when the
 * panel layout is used and shows the ad slot only for PASS_FLOWER gifts. A partial bind carrying
 * the price-display payload only updates the highlight from affordability.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.gift.GiftItemBaseView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

public class GiftItemProvider extends BaseItemProvider<GiftBean, BaseViewHolder> {

    @NonNull
    public GiftFilter giftFilter;

    @NonNull
    public GiftAffordability couponProvider;

    /**
     * Fixed at construction; it selects either the panel layout with a send button or the plain
     * layout.
     */
    public final boolean showSendButton;

    public GiftItemProvider(GiftFilter giftFilter, GiftAffordability couponProvider, boolean showSendButton) {
        this.giftFilter = giftFilter;
        this.couponProvider = couponProvider;
        this.showSendButton = showSendButton;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return showSendButton ? R.layout.item_gift_panel : R.layout.item_gift;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftBean item, int position) {
        ((GiftItemBaseView) helper.getView(R.id.gift_item_view)).bindGift(item, giftFilter.accepts(item), couponProvider.isAffordable());
        if (showSendButton) {
            // The click is registered only with the panel layout, matching the layout choice in
            // layout().
            helper.addOnClickListener(R.id.send_gift_button);
        }
        bindDalbeZoAd(helper, item);
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, GiftBean item, int position, @NonNull List<Object> payloads) {
        // A partial bind without this payload changes nothing, not even the gift itself.
        if (!payloads.contains("PAYLOAD_PRICE_DISPLAY")) {
            return;
        }
        ((GiftItemBaseView) helper.getView(R.id.gift_item_view)).setHighlighted(couponProvider.isAffordable());
    }

    private void bindDalbeZoAd(@NonNull BaseViewHolder helper, GiftBean item) {
        ETADLayout adView = helper.getView(R.id.pass_flower_gift_ad_layout);
        if (adView == null) return;
        if (!"PASS_FLOWER".equals(item.getType())) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setVisibility(View.VISIBLE);
        adView.setEventData(-1001L, 25, 0);
    }

    /**
     * Source of the affordability flag used both for the full bind and for the price-display
     * refresh.
     */
    public interface GiftAffordability {
        boolean isAffordable();
    }
}
