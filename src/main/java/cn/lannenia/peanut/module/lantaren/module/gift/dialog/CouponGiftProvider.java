/*
 * Binds coupon gift rows as view type 1 with the coupon layout, handing each GiftBean and the
 * filter's verdict to the CouponsGiftItemView. The ad slot is shown with fixed event data only for
 * PASS_FLOWER gifts and hidden for all others.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.gift.CouponsGiftItemView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.work.bean.GiftBean;

public class CouponGiftProvider extends BaseItemProvider<GiftBean, BaseViewHolder> {

    @NonNull
    public GiftFilter giftFilter;

    public CouponGiftProvider(GiftFilter giftFilter) {
        this.giftFilter = giftFilter;
    }

    @Override
    public int viewType() {
        // Type 1 differs from GiftItemProvider's type 0, so the two providers map to separate view
        // types.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_gift_coupons;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftBean item, int position) {
        ((CouponsGiftItemView) helper.getView(R.id.gift_item_view)).bind(item, giftFilter.accepts(item));
        bindDalbeZoAd(helper, item);
    }

    public final void bindDalbeZoAd(@NonNull BaseViewHolder helper, GiftBean item) {
        ETADLayout adView = helper.getView(R.id.pass_flower_gift_ad_layout);
        // Layouts without the ad slot skip this step.
        if (adView == null) return;
        if (!"PASS_FLOWER".equals(item.getType())) {
            // Hiding here matters for recycled rows that last showed a PASS_FLOWER gift.
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setVisibility(View.VISIBLE);
        adView.setEventData(-1001L, 25, 0);
    }
}
