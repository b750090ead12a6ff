/*
 * Holds typed references into layout_first_recharge. The layout contains a close control, a gift
 * background, icon, name and hint, and a nested ConstraintLayout. It also contains a text under
 * my_obtain_tv and a time background and text. inflate builds the layout and calls bind, which
 * checks nine children in a fixed order. bind either returns a full binding or throws, naming the
 * first missing ID; all fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FirstRechargeBinding implements ViewBinding {
    /**
     * Root of the layout, cast to ConstraintLayout by bind; it is distinct from layoutCl, which is
     * a child found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Close control found under close_iv; it is a RoundedImageView, and nothing here attaches a
     * click listener to it.
     */
    @NonNull
    public final RoundedImageView closeIv;

    @NonNull
    public final RoundedImageView giftBgIv;

    @NonNull
    public final TextView giftHintTv;

    @NonNull
    public final RoundedImageView giftIconIv;

    @NonNull
    public final TextView giftNameTv;

    /**
     * Inner ConstraintLayout found under layout_cl, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutCl;

    @NonNull
    public final TextView myObtainTv;

    /**
     * Time background found under time_bg_iv; timeTv is looked up right after it and is the last
     * check.
     */
    @NonNull
    public final RoundedImageView timeBgIv;

    @NonNull
    public final TextView timeTv;

    /**
     * Stores the arguments as given; only bind guarantees that they are non-null.
     */
    public FirstRechargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView closeIv, @NonNull RoundedImageView giftBgIv,
            @NonNull TextView giftHintTv, @NonNull RoundedImageView giftIconIv,
            @NonNull TextView giftNameTv, @NonNull ConstraintLayout layoutCl,
            @NonNull TextView myObtainTv, @NonNull RoundedImageView timeBgIv,
            @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.giftBgIv = giftBgIv;
        this.giftHintTv = giftHintTv;
        this.giftIconIv = giftIconIv;
        this.giftNameTv = giftNameTv;
        this.layoutCl = layoutCl;
        this.myObtainTv = myObtainTv;
        this.timeBgIv = timeBgIv;
        this.timeTv = timeTv;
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
    public static FirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a given parent still shapes the root's layout
        // params, and addView below attaches if asked.
        View root = inflater.inflate(R.layout.layout_first_recharge, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirstRechargeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // close_iv is checked first, so it is the one reported when every child is missing.
            id = R.id.close_iv;
            RoundedImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.gift_bg_iv;
            RoundedImageView giftBgIv = ViewBindings.findChildViewById(rootView, id);
            if (giftBgIv == null) {
                break missingId;
            }

            id = R.id.gift_hint_tv;
            TextView giftHintTv = ViewBindings.findChildViewById(rootView, id);
            if (giftHintTv == null) {
                break missingId;
            }

            id = R.id.gift_icon_iv;
            RoundedImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIconIv == null) {
                break missingId;
            }

            id = R.id.gift_name_tv;
            TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
            if (giftNameTv == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCl == null) {
                break missingId;
            }

            id = R.id.my_obtain_tv;
            TextView myObtainTv = ViewBindings.findChildViewById(rootView, id);
            if (myObtainTv == null) {
                break missingId;
            }

            id = R.id.time_bg_iv;
            RoundedImageView timeBgIv = ViewBindings.findChildViewById(rootView, id);
            if (timeBgIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FirstRechargeBinding((ConstraintLayout) rootView, closeIv, giftBgIv,
                    giftHintTv, giftIconIv, giftNameTv, layoutCl, myObtainTv, timeBgIv, timeTv);
        }
        // id is left at the failing lookup's ID because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
