/*
 * Wraps the dialog_tree_hole_bottom_edit layout. inflate builds the view tree and passes it to
 * bind, which looks up the image view and the message edit text by id. bind stores both, with the
 * FrameLayout root, in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DraveNoBottomEditBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView anonymousView;

    /**
     * Bound from R.id.et_message, so the field name and the id differ.
     */
    @NonNull
    public final EditText messageEt;

    public DraveNoBottomEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView anonymousView, @NonNull EditText messageEt) {
        this.rootView = rootView;
        this.anonymousView = anonymousView;
        this.messageEt = messageEt;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same object as getRootLayout, typed as View to meet the ViewBinding contract.
     */
    @Override
    @NonNull

    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DraveNoBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraveNoBottomEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root without attaching it.
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_tree_hole_bottom_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraveNoBottomEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first view not found.
        // For example, if anonymousView is found but et_message is not, the exception names the
        // et_message resource.
        missingId: {
            id = R.id.anonymousView;
            ImageView anonymousView = ViewBindings.findChildViewById(rootView, id);
            if (anonymousView == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText messageEt = ViewBindings.findChildViewById(rootView, id);
            if (messageEt == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new DraveNoBottomEditBinding((FrameLayout) rootView, anonymousView, messageEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
