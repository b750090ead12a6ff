/*
 * Binds the include_auth_wealth layout, whose LinearLayout root holds two NetImageView children
 * found by the ids iv_real_auth and iv_wealth. Inflation goes through bind, which checks the ids
 * in that order and throws a NullPointerException naming the first missing one. Every instance
 * therefore holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.include_auth_wealth}.
 */
public final class IncludeAuthWealthBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NetImageView realAuthImage;

    @NonNull
    public final NetImageView wealthImage;

    @NonNull
    public static IncludeAuthWealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAuthWealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
        // optional parent only shapes its LayoutParams, and attaching is done next with addView.
        View root = inflater.inflate(R.layout.include_auth_wealth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public IncludeAuthWealthBinding(@NonNull LinearLayout rootLayout, @NonNull NetImageView realAuthImage,
            @NonNull NetImageView wealthImage) {
        this.rootLayout = rootLayout;
        this.realAuthImage = realAuthImage;
        this.wealthImage = wealthImage;
    }

    @NonNull
    public static IncludeAuthWealthBinding bind(@NonNull View rootView) {
        NetImageView realAuthImage = ViewBindings.findChildViewById(rootView, R.id.iv_real_auth);
        if (realAuthImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_real_auth));
        }
        NetImageView wealthImage = ViewBindings.findChildViewById(rootView, R.id.iv_wealth);
        if (wealthImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_wealth));
        }

        // The root is cast to LinearLayout, so a layout whose top element is another type fails
        // here with a ClassCastException after both children were found.
        return new IncludeAuthWealthBinding((LinearLayout) rootView, realAuthImage, wealthImage);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
