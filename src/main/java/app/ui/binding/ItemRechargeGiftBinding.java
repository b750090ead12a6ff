/*
 * Binds the layout_item_recharge_gift layout: a root ConstraintLayout with a background view, two
 * images and two TextViews. The inflate overloads build the view tree and route it through bind.
 * bind resolves each child id in order, returns a binding only when all five exist, and otherwise
 * throws naming the first missing id. No data is set on the views here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

// Viewbinding实现的layout_item_recharge_gift布局ViewBinding类
public final class ItemRechargeGiftBinding implements ViewBinding {

    /**
     * The root view cast to ConstraintLayout. getRoot and getRootLayout both return it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Declared as a plain View, so any view type under bg_view fits.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView descText;
    /**
     * Found under gift_iv and stored as the image class from the common image package, with no
     * further setup.
     */
    @NonNull
    public final NetImageView giftImage;
    @NonNull
    public final TextView nameText;

    /**
     * Stores the six views unchecked. Parameters must follow the field order.
     */
    public ItemRechargeGiftBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bgView,
            @NonNull ImageView bottomImage, @NonNull TextView descText, @NonNull NetImageView giftImage,
            @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.bottomImage = bottomImage;
        this.descText = descText;
        this.giftImage = giftImage;
        this.nameText = nameText;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Creates the item detached from any parent.
     */
    @NonNull
    public static ItemRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the add is done here after inflation
     * rather than by the inflater.
     */
    @NonNull
    public static ItemRechargeGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_recharge_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ItemRechargeGiftBinding bind(@NonNull View rootView) {
        // scannedById tracks the id under lookup, so the error path knows which view failed.
        int scannedById = R.id.bg_view;
        View bgView = ViewBindings.findChildViewById(rootView, scannedById);
        if (bgView != null) {
            scannedById = R.id.bottom_iv;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, scannedById);
            if (bottomImage != null) {
                scannedById = R.id.desc_tv;
                TextView descText = ViewBindings.findChildViewById(rootView, scannedById);
                if (descText != null) {
                    scannedById = R.id.gift_iv;
                    NetImageView giftImage = ViewBindings.findChildViewById(rootView, scannedById);
                    if (giftImage != null) {
                        scannedById = R.id.name_tv;
                        TextView nameText = ViewBindings.findChildViewById(rootView, scannedById);
                        if (nameText != null) {
                            // Reached only when bg_view, bottom_iv, desc_tv, gift_iv and name_tv
                            // all resolve.
                            return new ItemRechargeGiftBinding((ConstraintLayout) rootView, bgView,
                                    bottomImage, descText, giftImage, nameText);
                        }
                    }
                }
            }
        }
        // For example, a layout lacking gift_iv stops the chain at that step, and gift_iv's full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
