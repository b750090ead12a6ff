/*
 * Binds the layout dialog_voice_room_landscape_more_func to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up four required children by ID and then constructs
 * the holder. The root must be a ConstraintLayout, and a missing child ends binding with an
 * exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenLandscapeMoreFuncBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView closeGameTv;

    @NonNull
    public final AppCompatTextView closeLandscapeTv;

    @NonNull
    public final AppCompatImageView indexImg;

    @NonNull
    public final AppCompatTextView miniGameTv;

    public LantaRenLandscapeMoreFuncBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView closeGameTv, @NonNull AppCompatTextView closeLandscapeTv,
            @NonNull AppCompatImageView indexImg, @NonNull AppCompatTextView miniGameTv) {
        this.rootView = rootView;
        this.closeGameTv = closeGameTv;
        this.closeLandscapeTv = closeLandscapeTv;
        this.indexImg = indexImg;
        this.miniGameTv = miniGameTv;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type; getRoot returns the same object as
     * a plain View to satisfy ViewBinding.
     */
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
    public static LantaRenLandscapeMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenLandscapeMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout parameters, then attaches
        // by hand. This way bind gets the new root rather than the parent, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_voice_room_landscape_more_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenLandscapeMoreFuncBinding bind(@NonNull View rootView) {
        // Each step stores the ID in id before searching. When a lookup returns null, the break
        // leaves id pointing at the view that was missing, so the code after the labeled block can
        // name it.
        int id;
        missingId: {
            id = R.id.closeGameTv;
            AppCompatTextView closeGameTv = ViewBindings.findChildViewById(rootView, id);
            if (closeGameTv == null) {
                break missingId;
            }

            id = R.id.closeLandscapeTv;
            AppCompatTextView closeLandscapeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeLandscapeTv == null) {
                break missingId;
            }

            id = R.id.indexImg;
            AppCompatImageView indexImg = ViewBindings.findChildViewById(rootView, id);
            if (indexImg == null) {
                break missingId;
            }

            id = R.id.miniGameTv;
            AppCompatTextView miniGameTv = ViewBindings.findChildViewById(rootView, id);
            if (miniGameTv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LantaRenLandscapeMoreFuncBinding((ConstraintLayout) rootView, closeGameTv,
                    closeLandscapeTv, indexImg, miniGameTv);
        }
        // For example, if closeGameTv is found but closeLandscapeTv is not, id still holds
        // R.id.closeLandscapeTv and the message names that resource. Only the first missing view
        // in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
