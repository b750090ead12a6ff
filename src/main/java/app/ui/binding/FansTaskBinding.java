/*
 * Inflates item_fans_task and binds its ConstraintLayout root together with five required children
 * whose types match the fields. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves each child by id, stops at the first one that is absent with a
 * NullPointerException carrying that id's resource name, and only after all five are found
 * constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class FansTaskBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionBt;

    @NonNull
    public final TextView giftHint;

    @NonNull
    public final NetImageView giftIcon;

    @NonNull
    public final TextView giftNameTv;

    @NonNull
    public final FrameLayout iconGiftView;

    /**
     * Stores the views unchecked; bind is the only place shown that verifies them.
     */
    public FansTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBt,
            @NonNull TextView giftHint, @NonNull NetImageView giftIcon, @NonNull TextView giftNameTv,
            @NonNull FrameLayout iconGiftView) {
        this.rootView = rootView;
        this.actionBt = actionBt;
        this.giftHint = giftHint;
        this.giftIcon = giftIcon;
        this.giftNameTv = giftNameTv;
        this.iconGiftView = iconGiftView;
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
    public static FansTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the root's layout attributes resolve against it, while false
        // defers attaching to addView below; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_fans_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FansTaskBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so if both action_bt and gift_hint are absent the message
        // names only action_bt.
        int id = R.id.action_bt;
        TextView actionBt = ViewBindings.findChildViewById(rootView, id);
        if (actionBt == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.gift_hint;
        TextView giftHint = ViewBindings.findChildViewById(rootView, id);
        if (giftHint == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.gift_icon;
        // findChildViewById is generic, so a view of another type under this id fails with
        // ClassCastException at this assignment rather than returning null.
        NetImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
        if (giftIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.gift_name_tv;
        TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
        if (giftNameTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.icon_gift_view;
        FrameLayout iconGiftView = ViewBindings.findChildViewById(rootView, id);
        if (iconGiftView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Casting the root throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new FansTaskBinding((ConstraintLayout) rootView, actionBt, giftHint, giftIcon, giftNameTv, iconGiftView);
    }
}
