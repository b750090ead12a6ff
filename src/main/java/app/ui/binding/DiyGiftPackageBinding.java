/*
 * Inflates item_diy_gift_package and exposes its ConstraintLayout root plus three children found
 * by id. bind checks the children one after another and throws NullPointerException naming the
 * first missing id. The root is stored twice, as rootView and as itemLayout, so both fields point
 * at the same object.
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

import cn.lannenia.sweet.R;

public final class DiyGiftPackageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 数量
     */
    @NonNull
    public final TextView giftNumTv;

    /**
     * 图标
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * 名称
     */
    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * Stores the arguments unchecked; when called from bind, rootView and itemLayout are the same
     * view.
     */
    public DiyGiftPackageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftNumTv,
            @NonNull ImageView ivIcon, @NonNull TextView nameTv, @NonNull ConstraintLayout itemLayout) {
        this.rootView = rootView;
        this.giftNumTv = giftNumTv;
        this.ivIcon = ivIcon;
        this.nameTv = nameTv;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DiyGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyGiftPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only serves to resolve the root's layout attributes here; attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_diy_gift_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyGiftPackageBinding bind(@NonNull View rootView) {
        int id = R.id.gift_num_tv;
        // Looks only at the root's descendants, never at the root itself, which is why itemLayout
        // is taken from the root instead of found by id.
        TextView giftNumTv = ViewBindings.findChildViewById(rootView, id);
        if (giftNumTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The icon id comes from the rtc module's resources
        id = cn.dorlalin.rtc.R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.name_tv;
        TextView nameTv = ViewBindings.findChildViewById(rootView, id);
        if (nameTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root view is also the item layout
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;

        // The itemLayout cast a line above has already thrown ClassCastException if the root were
        // not a ConstraintLayout, so this second cast cannot fail here.
        return new DiyGiftPackageBinding((ConstraintLayout) rootView, giftNumTv, ivIcon, nameTv, itemLayout);
    }
}
