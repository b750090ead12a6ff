/*
 * Wraps a layout whose only view is a RoundedImageView root: inflate creates item_player and bind
 * casts that root, so rootView and image refer to the same object and no child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PlayerBinding implements ViewBinding {

    @NonNull
    public final RoundedImageView rootView;

    @NonNull
    public final RoundedImageView image;

    public PlayerBinding(@NonNull RoundedImageView rootView, @NonNull RoundedImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public RoundedImageView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated layout; the root itself is the image.
     *
     * @param view the layout's root view
     */
    @NonNull
    public static PlayerBinding bind(@NonNull View view) {
        // Casting null would pass, so this check is what rejects a null view; the message says
        // rootView though the parameter is named view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any other view type at the root throws ClassCastException here.
        RoundedImageView image = (RoundedImageView) view;
        return new PlayerBinding(image, image);
    }
}
