/*
 * Binds one room theme item: a background image, a theme image and a rounded selection image under
 * a ConstraintLayout root. inflate builds R.layout.item_room_theme and passes its root to bind.
 * bind finds the three children in order and either returns the binding or throws, naming the
 * first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RoomThemeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView themeImage;

    /**
     * A RoundedImageView, so the view under room_theme_select_img must be that class or a
     * subclass; otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final RoundedImageView selectImage;

    public RoomThemeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
                            @NonNull ImageView themeImage, @NonNull RoundedImageView selectImage) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.themeImage = themeImage;
        this.selectImage = selectImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomThemeBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the parent only supplies layout params, and attaching
        // happens explicitly so the same root is bound either way.
        View root = inflater.inflate(R.layout.item_room_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomThemeBinding bind(@NonNull View rootView) {
        // Starts at the first lookup's id; each later step overwrites it before its search.
        int id = R.id.room_theme_bg_img;
        // Leaving this block means the view with the current id was not found.
        missingId:
        {
            ImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.room_theme_bg_img);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.room_theme_img;
            ImageView themeImage = ViewBindings.findChildViewById(rootView, R.id.room_theme_img);
            if (themeImage == null) {
                break missingId;
            }

            id = R.id.room_theme_select_img;
            RoundedImageView selectImage = ViewBindings.findChildViewById(rootView, R.id.room_theme_select_img);
            if (selectImage == null) {
                break missingId;
            }

            // The root is cast only after all three children are found.
            return new RoomThemeBinding((ConstraintLayout) rootView, bgImage, themeImage, selectImage);
        }
        // Example: if room_theme_img is missing, bgImage is found and id becomes
        // R.id.room_theme_img. The exception message then carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
