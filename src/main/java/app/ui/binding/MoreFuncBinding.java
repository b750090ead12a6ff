/*
 * Wraps the inflated layout_more_func layout, whose root is an ETADLayout, together with two
 * network image views, a name text and an ImageView with id new_circle_iv. Both inflate overloads
 * feed bind. bind first casts the root, then looks up the four children in order and throws naming
 * the first one missing. rootView and contentLayout end up holding the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.layout_more_func
 */
public final class MoreFuncBinding implements ViewBinding {
    @NonNull
    public final ETADLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from a child lookup.
     */
    @NonNull
    public final ETADLayout contentLayout;

    @NonNull
    public final NetImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView newCircleIcon;

    @NonNull
    public final NetImageView tabIcon;

    public MoreFuncBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout contentLayout,
            @NonNull NetImageView icon, @NonNull TextView nameText,
            @NonNull ImageView newCircleIcon, @NonNull NetImageView tabIcon) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.nameText = nameText;
        this.newCircleIcon = newCircleIcon;
        this.tabIcon = tabIcon;
    }

    @NonNull
    public ETADLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, which bind needs.
        // Attaching to parent, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.layout_more_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreFuncBinding bind(@NonNull View rootView) {
        // Unlike a lookup failure, a root that is not an ETADLayout throws ClassCastException
        // here, before any child is searched for.
        ETADLayout contentLayout = (ETADLayout) rootView;

        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.icon_iv;
            NetImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.new_circle_iv;
            ImageView newCircleIcon = ViewBindings.findChildViewById(rootView, id);
            if (newCircleIcon == null) {
                break missingId;
            }

            id = R.id.tab_iv;
            NetImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }

            // This second cast repeats the check above on the same object, so it cannot fail once
            // the first one has passed.
            return new MoreFuncBinding((ETADLayout) rootView, contentLayout, icon, nameText,
                    newCircleIcon, tabIcon);
        }
        // Example: if name_tv is absent, icon_iv is found first, id holds name_tv when the block
        // exits, and the message carries that resource name. new_circle_iv and tab_iv are then
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
