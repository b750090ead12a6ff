/*
 * Standard gift panel cell. It hands the views of its GiftContentBinding to GiftItemBaseView and
 * formats the price line by gift type. After setting the price it posts a check that selects the
 * price text only when the item is selected, the text is visible and its last line is ellipsized.
 */
package cn.lannenia.peanut.view.gift;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.R;

import com.lannenia.work.bean.GiftBean;

import app.ui.binding.GiftContentBinding;

public class GiftItemView extends GiftItemBaseView {
    /**
     * Has no initializer, so the value set by initView during base construction remains.
     */
    public GiftContentBinding binding;

    public GiftItemView(@NonNull Context context) {
        super(context);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    // Selects the price text only while it is shown and ellipsized
    public final void updateEllipsisState(boolean isSelected) {
        boolean ellipsized = false;
        try {
            // Price text that is unselected or hidden is always deselected.
            if (!isSelected || this.binding.tvPrice.getVisibility() != View.VISIBLE) {
                this.binding.tvPrice.setSelected(false);
                return;
            }
            Layout layout = this.binding.tvPrice.getLayout();
            // The layout can be null before the text is laid out. Any exception leaves the text
            // deselected.
            if (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                ellipsized = true;
            }
        } catch (Exception ignored) {
        }
        this.binding.tvPrice.setSelected(ellipsized);
    }

    @Override
    public View getContentView() {
        return this.binding.getRoot();
    }

    @Override
    public TextView getCountdownView() {
        return this.binding.giftStatusTv;
    }

    @Override
    public ImageView getTagIconView() {
        return this.binding.ivTag;
    }

    @Override
    public void initView() {
        // Inflated before super.initView, which adds the root returned by getContentView.
        this.binding = GiftContentBinding.inflate(LayoutInflater.from(getContext()));
        super.initView();
    }

    @Override
    public TextView getNameView() {
        return this.binding.tvTitle;
    }

    @Override
    @Nullable
    public TextView getLuckyCountView() {
        // Returning a view lets the base class show the count for backpack and lucky gifts.
        return this.binding.giftCountTv;
    }

    @Override
    public void bindPrice(GiftBean giftBean, boolean isSelected) {
        String str;
        int price = giftBean.getPrice();
        String type = giftBean.getType();
        int visibility = View.VISIBLE;
        // Cleared first; the posted check below selects it again if needed.
        this.binding.tvPrice.setSelected(false);
        // Free props show the prop label, and graffiti hides the price as INVISIBLE, keeping its
        // space. Other gifts show the bean's price text when highlighted and non-empty. Otherwise
        // they show the price in the bean or diamond format by isGoldGift, e.g. 520 in the diamond
        // format.
        if (price == 0 && TextUtils.equals(type, "PROP")) {
            this.binding.tvPrice.setText(getContext().getString(R.string.prop));
        } else if (TextUtils.equals(type, "GRAFFITI")) {
            visibility = View.INVISIBLE;
        } else {
            String priceText = giftBean.getPriceText();
            if (isHighlighted() && !TextUtils.isEmpty(priceText)) {
                str = priceText;
            } else {
                str = getContext().getString(giftBean.isGoldGift() ? R.string.gift_bean_holder : R.string.gift_diamond_holder, Integer.valueOf(price));
            }
            this.binding.tvPrice.setText(str);
        }
        this.binding.tvPrice.setVisibility(visibility);
        // Posted, so the ellipsis check runs later, once the new text may have a layout.
        this.binding.tvPrice.post(() -> updateEllipsisState(isSelected));
    }

    @Override
    public ImageView getBackgroundIconView() {
        return this.binding.ivImage;
    }

    @Override
    public ImageView getIconView() {
        return this.binding.iconGiftPropsIv;
    }

    @Override
    public View getAnimatedView() {
        return this.binding.iconParent;
    }
}
