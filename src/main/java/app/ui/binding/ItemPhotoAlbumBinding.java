/*
 * Binds item_photo_album, a FrameLayout root holding two ImageViews, one found by
 * photo_choose_state_iv and one by photo_iv. inflate passes the inflated root to bind. bind checks
 * the ids in that order and throws a NullPointerException naming the first missing one, then casts
 * the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_photo_album}.
 */
public final class ItemPhotoAlbumBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView chooseStateIcon;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false yields the item root itself for bind. The parent supplies only
        // LayoutParams, and the root is attached below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_photo_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemPhotoAlbumBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView chooseStateIcon,
            @NonNull ImageView photoImage) {
        this.rootLayout = rootLayout;
        this.chooseStateIcon = chooseStateIcon;
        this.photoImage = photoImage;
    }

    @NonNull
    public static ItemPhotoAlbumBinding bind(@NonNull View rootView) {
        // The lookup searches the root's children and their subtrees, never the root's own id.
        ImageView chooseStateIcon = ViewBindings.findChildViewById(rootView, R.id.photo_choose_state_iv);
        if (chooseStateIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.photo_choose_state_iv));
        }
        ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.photo_iv);
        if (photoImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.photo_iv));
        }

        // A root that is not a FrameLayout fails here with ClassCastException.
        return new ItemPhotoAlbumBinding((FrameLayout) rootView, chooseStateIcon, photoImage);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
