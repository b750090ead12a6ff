/*
 * Provides typed access to the item_avatar layout: a ConstraintLayout root, a FrameLayout found by
 * fl_avatar_background, a RoundedImageView by iv_avatar and an ImageView by iv_selected. Callers
 * either inflate, which passes the new root to bind, or bind a view already inflated elsewhere.
 * bind looks the three ids up in order, so if both iv_avatar and iv_selected are absent, the
 * exception names iv_avatar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_avatar}.
 */
public final class ItemAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout avatarBackground;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the call yields the item's root view instead of the parent.
        // Attaching is done afterwards only if requested, so a null parent works unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout avatarBackground,
            @NonNull RoundedImageView avatarImage, @NonNull ImageView selectedIcon) {
        this.rootLayout = rootLayout;
        this.avatarBackground = avatarBackground;
        this.avatarImage = avatarImage;
        this.selectedIcon = selectedIcon;
    }

    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
        // Lookups search the root's descendants, not the root itself. Each result is cast to the
        // declared field type on assignment, so a view with a matching id but another class fails
        // with ClassCastException.
        FrameLayout avatarBackground = ViewBindings.findChildViewById(rootView, R.id.fl_avatar_background);
        if (avatarBackground == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fl_avatar_background));
        }
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_avatar));
        }
        ImageView selectedIcon = ViewBindings.findChildViewById(rootView, R.id.iv_selected);
        if (selectedIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_selected));
        }

        return new ItemAvatarBinding((ConstraintLayout) rootView, avatarBackground, avatarImage, selectedIcon);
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
