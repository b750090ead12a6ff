/*
 * Holds typed references to the views of the dialog_game_image_setting layout: a rounded
 * background image, a close icon, three text views and an image list. Both inflate overloads end
 * in bind, which can also be called on a root inflated elsewhere. bind resolves the six children
 * in a fixed order and throws a NullPointerException for the first one missing, so every field of
 * a binding it returns is set.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * View binding for the game image settings dialog.
 */
public final class DialogGameImageSettingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Cast to RoundedImageView in bind, so the view with this ID must be that type or a subclass.
     */
    @NonNull public final RoundedImageView backgroundIv;
    @NonNull public final ImageView closeIv;
    @NonNull public final TextView confirmTxt;
    @NonNull public final TextView descriptionTv;
    @NonNull public final RecyclerView imageRecycler;
    @NonNull public final TextView titleTv;

    public DialogGameImageSettingBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView backgroundIv, @NonNull ImageView closeIv, @NonNull TextView confirmTxt, @NonNull TextView descriptionTv, @NonNull RecyclerView imageRecycler, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backgroundIv = backgroundIv;
        this.closeIv = closeIv;
        this.confirmTxt = confirmTxt;
        this.descriptionTv = descriptionTv;
        this.imageRecycler = imageRecycler;
        this.titleTv = titleTv;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull public ConstraintLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameImageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must add the returned root to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameImageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here because with true, inflate would return parent instead of the new
        // root. The root is attached by hand below instead, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_game_image_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose children carry these IDs and whose root is a ConstraintLayout;
     * otherwise the final cast throws ClassCastException.
     */
    @NonNull
    public static DialogGameImageSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so the throw in the same block reports that exact
        // ID.
        id = R.id.backgroundIv;
        RoundedImageView backgroundIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundIv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.closeIv;
        ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.confirmTxt;
        TextView confirmTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (confirmTxt == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.descriptionTv;
        TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionTv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.imageRecycler;
        RecyclerView imageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (imageRecycler == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.titleTv;
        TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            throw missingId(rootView.getResources(), id);
        }
        // Arguments follow the constructor's parameter order; swapping two of the TextViews would
        // still compile but would bind the wrong views.
        return new DialogGameImageSettingBinding((ConstraintLayout) rootView, backgroundIv, closeIv, confirmTxt, descriptionTv, imageRecycler, titleTv);
    }

    /**
     * Shared by every failed lookup; getResourceName itself throws Resources.NotFoundException if
     * these resources do not know the ID.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
