/*
 * Wraps item_make_friends_empty, whose ConstraintLayout root also serves as the content layout and
 * holds an image and a text that bind requires. The root is cast before any lookup, so the two
 * failures come in order. A wrong root type throws ClassCastException first, and only after that
 * can a missing iv_empty or tv_empty end bind with a NullPointerException naming it.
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

/**
 * Binding for item_make_friends_empty.
 */
public final class MakeFriendsEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout; bind fills both from the root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public static MakeFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so a given parent only shapes the root's layout parameters.
        // addView below then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_make_friends_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MakeFriendsEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_empty;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // Looked up only after iv_empty is found, so when both views are absent the message
            // names iv_empty.
            id = R.id.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new MakeFriendsEmptyBinding((ConstraintLayout) rootView, contentLayout, emptyIcon, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MakeFriendsEmptyBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView emptyIcon, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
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
