/*
 * Holds typed references to the two text views of the dialog_are_you_18_v2 layout, so callers skip
 * repeated lookups. Both inflate overloads create the view tree and pass it to bind. bind finds
 * each child by id, checks that it exists, and builds the holder around the root cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AreYouAdultDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView iAdultTxt;

    @NonNull
    public final TextView iUnderageTxt;

    @NonNull
    public static AreYouAdultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreYouAdultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params and attachment is left to the next step. When
        // attachToParent is true the parent must be non-null, or addView fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_are_you_18_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public AreYouAdultDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView iAdultTxt, @NonNull TextView iUnderageTxt) {
        this.rootView = rootView;
        this.iAdultTxt = iAdultTxt;
        this.iUnderageTxt = iUnderageTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AreYouAdultDialogBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.iAdultTxt;
            TextView iAdultTxt = ViewBindings.findChildViewById(rootView, id);
            if (iAdultTxt == null) {
                break missingId;
            }

            id = R.id.iUnderageTxt;
            TextView iUnderageTxt = ViewBindings.findChildViewById(rootView, id);
            if (iUnderageTxt == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after both lookups have succeeded.
            return new AreYouAdultDialogBinding((ConstraintLayout) rootView, iAdultTxt,
                    iUnderageTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
