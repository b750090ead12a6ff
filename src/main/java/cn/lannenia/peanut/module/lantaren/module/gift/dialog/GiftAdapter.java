/*
 * RecyclerView adapter for gift items built on a multi-provider base adapter. Each GiftBean goes
 * to a normal or coupon provider by view type. Binding can also set a remembered count and
 * subscribe the item view to a shared price Observable, and recycling unsubscribes and clears that
 * view. finishInitialize runs last in the constructor, after the flags that registerItemProvider
 * reads are set.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.gift.GiftItemBaseView;
import cn.lannenia.peanut.view.gift.GiftPanelItemView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.work.bean.GiftBean;

import java.util.List;
import java.util.Observable;
import java.util.function.ToIntFunction;

class GiftAdapter extends MultipleItemRvAdapter<GiftBean, BaseViewHolder> implements GiftFilter {
    public GiftBean selectedGift;
    public boolean priceDisplay;
    public boolean highlightSelected;
    public boolean showCoupon;
    /**
     * Count source for the remembered count, used only while showCoupon is on; replaceable through
     * setPriceProvider.
     */
    public ToIntFunction<GiftBean> priceProvider = new GiftWeightFunction();

    public Observable priceObservable;

    public static final int NORMAL_VIEW_TYPE = 0;
    public static final int COUPON_VIEW_TYPE = 1;
    public static final String PAYLOAD_PRICE_DISPLAY = "PAYLOAD_PRICE_DISPLAY";

    public GiftAdapter(@Nullable List<GiftBean> list, GiftBean selectedGift, boolean highlightSelected, boolean showCoupon, boolean isPriceDisplay, Observable observable) {
        super(list);
        this.selectedGift = selectedGift;
        this.highlightSelected = highlightSelected;
        this.priceDisplay = isPriceDisplay;
        this.showCoupon = showCoupon;
        this.priceObservable = observable;
        finishInitialize();
    }

    @Override
    public int getViewType(GiftBean giftBean) {
        // A gift with a positive coupon price gets the coupon layout only while showCoupon is off.
        // For example, couponPrice 5 gives COUPON_VIEW_TYPE with showCoupon false and
        // NORMAL_VIEW_TYPE with showCoupon true.
        if (giftBean.getCouponPrice() > 0 && !showCoupon) {
            return COUPON_VIEW_TYPE;
        }
        return NORMAL_VIEW_TYPE;
    }

    @Override
    public void registerItemProvider() {
        // GiftItemProvider gets showCoupon's current value as an argument, so a later change to
        // the field does not reach that argument.
        mProviderDelegate.registerProvider(new GiftItemProvider(this, new AdapterAffordability(this), showCoupon));
        mProviderDelegate.registerProvider(new CouponGiftProvider(this));
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GiftBean giftBean) {
        // The base convert dispatches to the provider for the item's view type first; the steps
        // below run after it.
        super.convert(baseViewHolder, giftBean);
        if (showCoupon) {
            GiftItemBaseView giftItemBaseView = baseViewHolder.getView(R.id.gift_item_view);
            // instanceof also rejects a null view, so a layout without gift_item_view is skipped.
            if (giftItemBaseView instanceof GiftPanelItemView) {
                int count = priceProvider.applyAsInt(giftBean);
                ((GiftPanelItemView) giftItemBaseView).setRememberedCount(count);
            }
        }
        // Only gifts reporting subscribeChange are observed. Observable.addObserver ignores a view
        // already registered, so rebinding the same holder adds no duplicate, and the null check
        // avoids its NullPointerException.
        if (giftBean.subscribeChange()) {
            GiftItemBaseView giftItemBaseView = baseViewHolder.getView(R.id.gift_item_view);
            if (giftItemBaseView != null) {
                priceObservable.addObserver(giftItemBaseView);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Every new holder is marked activated while highlightSelected is on; nothing here clears
        // it per item.
        if (highlightSelected) holder.itemView.setActivated(true);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        GiftItemBaseView giftItemBaseView = holder.getView(R.id.gift_item_view);
        if (giftItemBaseView != null) {
            // This balances the addObserver in convert so the Observable stops holding recycled
            // views; removing a view that was never added does nothing.
            priceObservable.deleteObserver(giftItemBaseView);
            giftItemBaseView.clearIcons();
        }
    }

    @Override
    public boolean accepts(GiftBean item) {
        // Identity comparison: only the very instance stored as selectedGift matches, not an equal
        // copy.
        return this.selectedGift == item;
    }

    public void setPriceProvider(@NonNull ToIntFunction<GiftBean> priceProvider) {
        this.priceProvider = priceProvider;
    }

    public void setSelectedGift(GiftBean giftBean) {
        // Only stores the reference; no rows are notified here.
        selectedGift = giftBean;
    }

    public final boolean getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(boolean isPriceDisplay) {
        // An unchanged value does nothing. Otherwise every row gets a partial rebind with
        // PAYLOAD_PRICE_DISPLAY; for example, 12 items give start 0 and count 12.
        if (priceDisplay != isPriceDisplay) {
            priceDisplay = isPriceDisplay;
            // Skips the notify call when there are no rows.
            if (!getData().isEmpty()) {
                notifyItemRangeChanged(0, getData().size(), PAYLOAD_PRICE_DISPLAY);
            }
        }
    }
}
