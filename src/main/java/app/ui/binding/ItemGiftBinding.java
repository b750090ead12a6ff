/*
 * Binds item_gift, a ConstraintLayout root holding a GiftItemView found by gift_item_view and an
 * ETADLayout found by pass_flower_gift_ad_layout, stored as giftItem and dalbeZoAdLayout. inflate
 * produces the root and passes it to bind. bind fetches both views in that order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.peanut.view.gift.GiftItemView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_gift}.
 */
public final class ItemGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final GiftItemView giftItem;

    @NonNull
    public final ETADLayout dalbeZoAdLayout;

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the item root rather than the
        // parent. Attaching happens next only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGiftBinding(@NonNull ConstraintLayout rootLayout, @NonNull GiftItemView giftItem,
            @NonNull ETADLayout dalbeZoAdLayout) {
        this.rootLayout = rootLayout;
        this.giftItem = giftItem;
        this.dalbeZoAdLayout = dalbeZoAdLayout;
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View rootView) {
        GiftItemView giftItem = ViewBindings.findChildViewById(rootView, R.id.gift_item_view);
        if (giftItem == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.gift_item_view));
        }
        // The id looked up here is pass_flower_gift_ad_layout, and the result is stored under the
        // name dalbeZoAdLayout.
        ETADLayout dalbeZoAdLayout = ViewBindings.findChildViewById(rootView, R.id.pass_flower_gift_ad_layout);
        if (dalbeZoAdLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.pass_flower_gift_ad_layout));
        }

        // The root is cast to ConstraintLayout, and any other root type fails with
        // ClassCastException.
        return new ItemGiftBinding((ConstraintLayout) rootView, giftItem, dalbeZoAdLayout);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
