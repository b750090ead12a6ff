/*
 * Binds indicator_title_message, a ConstraintLayout root with two TextViews looked up by
 * commTitleV3Txt and countTv. inflate always finishes in bind, which resolves both ids and then
 * casts the root. If an id is absent, bind throws a NullPointerException carrying the resource
 * name of the first one missing, so no binding is built with a null view.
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

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.indicator_title_message}.
 */
public final class IndicatorTitleMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView commTitle;

    @NonNull
    public final TextView countText;

    @NonNull
    public static IndicatorTitleMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorTitleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind. The parent
        // only supplies LayoutParams, and the root is attached below only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.indicator_title_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public IndicatorTitleMessageBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView commTitle,
            @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.commTitle = commTitle;
        this.countText = countText;
    }

    @NonNull
    public static IndicatorTitleMessageBinding bind(@NonNull View rootView) {
        TextView commTitle = ViewBindings.findChildViewById(rootView, R.id.commTitleV3Txt);
        if (commTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.commTitleV3Txt));
        }
        TextView countText = ViewBindings.findChildViewById(rootView, R.id.countTv);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.countTv));
        }

        // A root that is not a ConstraintLayout raises ClassCastException here, after the child
        // lookups have succeeded.
        return new IndicatorTitleMessageBinding((ConstraintLayout) rootView, commTitle, countText);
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
