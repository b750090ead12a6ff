/*
 * Holds typed references to the five child views of the dialog_crush_reward layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each child by id in a fixed order, then either returns a filled-in binding or
 * throws on the first view it cannot find. An instance only stores the references, and getRoot and
 * getRootLayout return the same root object.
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
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class CrushRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView backgroundImage;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final CommonNetImageView rewardImage;

    @NonNull
    public final TextView rewardNameText;

    @NonNull
    public final TextView titleText;

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static CrushRewardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CrushRewardBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // When z is true the view is added by hand, which throws NullPointerException if viewGroup
        // is null.
        View inflate = layoutInflater.inflate(R.layout.dialog_crush_reward, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CrushRewardBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception below names the view
        // that was missing. Each nested lookup runs only after the one before it found its view.
        int i = R.id.BgIv;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.BgIv);
        if (roundedImageView != null) {
            i = R.id.buttonTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.buttonTv);
            if (textView != null) {
                i = R.id.rewardIv;
                CommonNetImageView commonNetImageView = (CommonNetImageView) ViewBindings.findChildViewById(view, R.id.rewardIv);
                if (commonNetImageView != null) {
                    i = R.id.rewardNameTv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.rewardNameTv);
                    if (textView2 != null) {
                        i = R.id.titleTv;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.titleTv);
                        if (textView3 != null) {
                            // The root is cast without a check, so a root of another type throws
                            // ClassCastException here instead of the missing-view error.
                            return new CrushRewardBinding((ConstraintLayout) view, roundedImageView, textView, commonNetImageView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rewardIv is absent, i equals
        // R.id.rewardIv and the message ends in id/rewardIv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public CrushRewardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull TextView textView, @NonNull CommonNetImageView commonNetImageView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.backgroundImage = roundedImageView;
        this.buttonText = textView;
        this.rewardImage = commonNetImageView;
        this.rewardNameText = textView2;
        this.titleText = textView3;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
