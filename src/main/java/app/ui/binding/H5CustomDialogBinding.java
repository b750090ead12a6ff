/*
 * Wraps the inflated dialog_h5_custom layout and exposes its root, a background image and a close
 * icon as typed fields. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind either builds the binding or throws an error naming the first missing
 * child.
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

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_h5_custom
 */
public final class H5CustomDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonNetImageView backgroundView;

    @NonNull
    public final ImageView closeIcon;

    public H5CustomDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonNetImageView backgroundView, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeIcon = closeIcon;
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
    public static H5CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout's own root for bind.
        // The parent still supplies layout params, and the lines below attach the view by hand
        // when asked.
        View root = inflater.inflate(R.layout.dialog_h5_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H5CustomDialogBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.bg_view;
            CommonNetImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root of another type fails
            // here with ClassCastException rather than with the missing-view message.
            return new H5CustomDialogBinding((ConstraintLayout) rootView, backgroundView, closeIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
