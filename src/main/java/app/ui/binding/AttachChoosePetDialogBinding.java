/*
 * Exposes the choose-pet dialog's views as typed final fields, so callers need no lookups of their
 * own. Either inflate overload inflates the layout and passes the root to bind. bind looks up each
 * required child by ID, throws on the first one it cannot find, and hands the found views to the
 * constructor. All fields are set once there, and both getters return the same root object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding bridge for attach_dialog_choose_pet_default.xml.
 */
public final class AttachChoosePetDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView confirmImage;

    @NonNull
    public final RecyclerView petListRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public static AttachChoosePetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachChoosePetDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the inflated view itself and not the parent.
        // When a parent is given, it only supplies layout params for the root.
        View root = inflater.inflate(R.layout.attach_dialog_choose_pet_default, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachChoosePetDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this fixed order and stop at the first ID that is not found. If both the
        // close image and the list are absent, the message names only the close image.
        id = R.id.attachChoosePetBgIv;
        ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
        if (bgImage == null) {
            throw missing(rootView, id);
        }

        id = R.id.attachChoosePetCloseIv;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw missing(rootView, id);
        }

        id = R.id.attachChoosePetTitleTxt;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = R.id.confirmChooseBtnIv;
        ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
        if (confirmImage == null) {
            throw missing(rootView, id);
        }

        id = R.id.petListRv;
        RecyclerView petListRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (petListRecyclerView == null) {
            throw missing(rootView, id);
        }

        // The root is cast only after every child is found, so a root that is not a
        // ConstraintLayout fails here with ClassCastException. Arguments follow the constructor's
        // order, which differs from the field order.
        return new AttachChoosePetDialogBinding(
                (ConstraintLayout) rootView,
                bgImage,
                closeImage,
                titleText,
                confirmImage,
                petListRecyclerView);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int missingId) {
        // Turns the numeric ID into its full resource name so the message is readable. The
        // exception is returned, not thrown, and each caller throws it.
        String resourceName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Three parameters share the type ImageView, so swapping bgImage, closeImage or confirmImage
     * at a call site still compiles but binds the wrong views.
     */
    public AttachChoosePetDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView bgImage,
            @NonNull ImageView closeImage,
            @NonNull TextView titleText,
            @NonNull ImageView confirmImage,
            @NonNull RecyclerView petListRecyclerView) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.confirmImage = confirmImage;
        this.petListRecyclerView = petListRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View as the ViewBinding interface
        // requires.
        return rootLayout;
    }
}
