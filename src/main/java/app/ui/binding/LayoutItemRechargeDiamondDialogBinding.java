/*
 * Wraps the layout_item_recharge_diamond_dialog layout, exposing its content container and four
 * text views as typed fields. Callers inflate it through either inflate overload or pass an
 * existing root to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first missing ID; the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * View binding for the diamond recharge item.
 */
public final class LayoutItemRechargeDiamondDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Looked up under rootView by its own ID, unlike the root, even though both are
     * ConstraintLayouts.
     */
    @NonNull public final ConstraintLayout csContent;
    @NonNull public final TextView rewardTv;
    /**
     * TypeFontTextView comes from the common view package; bind casts to it, so the view with this
     * ID must be that type.
     */
    @NonNull public final TypeFontTextView tvDiamond;
    @NonNull public final TextView tvDiamondReward;
    @NonNull public final TextView tvMoney;

    public LayoutItemRechargeDiamondDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csContent, @NonNull TextView rewardTv, @NonNull TypeFontTextView tvDiamond, @NonNull TextView tvDiamondReward, @NonNull TextView tvMoney) {
        this.rootView = rootView;
        this.csContent = csContent;
        this.rewardTv = rewardTv;
        this.tvDiamond = tvDiamond;
        this.tvDiamondReward = tvDiamondReward;
        this.tvMoney = tvMoney;
    }

    @NonNull public ConstraintLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemRechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemRechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the new root as the returned view. addView then attaches it by hand,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_item_recharge_diamond_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in constructor order, and the first missing ID ends binding with no partial
     * object returned.
     */
    @NonNull
    public static LayoutItemRechargeDiamondDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.csContent;
        ConstraintLayout csContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (csContent == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.rewardTv;
        TextView rewardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rewardTv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tvDiamond;
        TypeFontTextView tvDiamond = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDiamond == null) {
            throw missingId(rootView.getResources(), id);
        }
        // The resource name uses underscores while the field uses camel case; the lookup goes by
        // the R constant alone.
        id = R.id.tv_diamond_reward;
        TextView tvDiamondReward = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDiamondReward == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tvMoney;
        TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMoney == null) {
            throw missingId(rootView.getResources(), id);
        }
        return new LayoutItemRechargeDiamondDialogBinding((ConstraintLayout) rootView, csContent, rewardTv, tvDiamond, tvDiamondReward, tvMoney);
    }

    /**
     * Returns the exception rather than throwing it, so each call site can use throw directly.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
