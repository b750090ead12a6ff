/*
 * Binds the voice_im_comm_dialog layout, a ConstraintLayout root with a nested ConstraintLayout,
 * an ImageView and a CardView, to final public fields. The inflate overloads pass the inflated
 * root to bind. bind resolves the three child ids in order and constructs the holder, or throws
 * naming the first id it could not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VoiceImCommDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout childLayout;

    @NonNull
    public final ImageView commCloseImage;

    @NonNull
    public final CardView imContainer;

    /**
     * Stores the views without checks; bind is what ensures each one is non-null.
     */
    public VoiceImCommDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout childLayout, @NonNull ImageView commCloseImage,
            @NonNull CardView imContainer) {
        this.rootLayout = rootLayout;
        this.childLayout = childLayout;
        this.commCloseImage = commCloseImage;
        this.imContainer = imContainer;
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

    @NonNull
    public static VoiceImCommDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceImCommDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root for bind, while a
        // non-null parent can still supply layout params.
        View root = inflater.inflate(R.layout.voice_im_comm_dialog, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceImCommDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If childViewCL is found but commCloseIv is not, the break leaves id at
            // R.id.commCloseIv and imContainerCv is never searched.
            id = R.id.childViewCL;
            ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
            if (childLayout == null) {
                break missingId;
            }

            id = R.id.commCloseIv;
            ImageView commCloseImage = ViewBindings.findChildViewById(rootView, id);
            if (commCloseImage == null) {
                break missingId;
            }

            id = R.id.imContainerCv;
            CardView imContainer = ViewBindings.findChildViewById(rootView, id);
            if (imContainer == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after all three children are
            // found.
            return new VoiceImCommDialogBinding((ConstraintLayout) rootView, childLayout,
                    commCloseImage, imContainer);
        }
        // Converts the leftover id to its resource name for the message, so no holder with a null
        // field is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
