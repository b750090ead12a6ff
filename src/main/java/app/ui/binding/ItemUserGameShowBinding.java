/*
 * Binds the item_user_game_show layout: a FrameLayout root with one required NetImageView. inflate
 * builds the tree and calls bind, which finds that child, throws if it is absent, and casts the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `item_user_game_show.xml`.
 */
public final class ItemUserGameShowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final NetImageView gameShowImage;

    public ItemUserGameShowBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull NetImageView gameShowImage) {
        this.rootLayout = rootLayout;
        this.gameShowImage = gameShowImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUserGameShowBinding bind(@NonNull View view) {
        // With only one child, a null result throws immediately and names game_show_iv. The root
        // must also be a FrameLayout, or the cast below fails.
        NetImageView gameShowImage = ViewBindings.findChildViewById(view, R.id.game_show_iv);
        if (gameShowImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.game_show_iv);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        return new ItemUserGameShowBinding(
                (FrameLayout) view,
                gameShowImage
        );
    }

    @NonNull
    public static ItemUserGameShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserGameShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflated without attaching, then added to container only when attachToParent is true,
        // which needs a non-null container.
        View root = inflater.inflate(R.layout.item_user_game_show, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
