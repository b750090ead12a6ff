/*
 * Gift panel cell for coupon gifts. It hands the views of its inflated
 * ItemGiftContentCouponsBinding to GiftItemBaseView, which does the binding, icons and countdown.
 * Only the split coupon price is filled in here.
 */
package cn.lannenia.peanut.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ItemGiftContentCouponsBinding;

import com.lannenia.work.bean.GiftBean;

public class CouponsGiftItemView extends GiftItemBaseView {
    /**
     * Has no initializer, so the value assigned by initView during the base constructor is kept.
     */
    public ItemGiftContentCouponsBinding binding;

    public CouponsGiftItemView(@NonNull Context context) {
        super(context);
    }

    public CouponsGiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CouponsGiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CouponsGiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public View getContentView() {
        return this.binding.rootLayout;
    }

    @Override
    public TextView getCountdownView() {
        return this.binding.statusText;
    }

    @Override
    public ImageView getTagIconView() {
        return this.binding.tagImage;
    }

    @Override
    public void initView() {
        // Inflates before super.initView, because that call adds getContentView, which reads
        // binding.
        this.binding = ItemGiftContentCouponsBinding.inflate(LayoutInflater.from(getContext()));
        super.initView();
    }

    @Override
    public TextView getNameView() {
        return this.binding.titleText;
    }

    @Override
    public TextView getLuckyCountView() {
        // There is no lucky count view, so the base class skips its count text.
        return null;
    }

    @Override
    public void bindPrice(GiftBean giftBean, boolean selected) {
        // The coupon part and the rest are shown apart: price 100 with coupon price 30 shows 30
        // and 70. The highlighted flag does not change this text.
        int price = giftBean.getPrice();
        int couponPrice = giftBean.getCouponPrice();
        this.binding.beanPriceText.setText(couponPrice + "");
        this.binding.diamondPriceText.setText((price - couponPrice) + "");
        // The selection flag is mirrored onto the price row and the coupon image.
        this.binding.priceLayout.setSelected(selected);
        this.binding.couponImage.setSelected(selected);
    }

    @Override
    public ImageView getBackgroundIconView() {
        return this.binding.itemImage;
    }

    @Override
    public ImageView getIconView() {
        return this.binding.propsImage;
    }

    @Override
    public View getAnimatedView() {
        return this.binding.iconLayout;
    }
}
