/*
 * Binds a cancel and a confirm text view under the ConstraintLayout root of
 * include_pet_dialog_button. inflate creates the view and passes it to bind, which finds both
 * children by id in order and throws on the first one absent; the constructor just keeps the
 * results.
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

/**
 * ViewBinding for `include_pet_dialog_button.xml`.
 */
public final class PetDialogButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public static PetDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts;
        // asking for true would yield parent instead.
        View view = inflater.inflate(R.layout.include_pet_dialog_button, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PetDialogButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // cancelBtnTv is searched first, so when both ids are absent the message names
            // cancelBtnTv and confirmBtnTv is never tried.
            id = R.id.cancelBtnTv;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.confirmBtnTv;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new PetDialogButtonBinding((ConstraintLayout) rootView, cancelButton, confirmButton);
        }
        // Only reached by break; id then holds the id that was not found, and getResourceName
        // gives its full name for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public PetDialogButtonBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView cancelButton,
                                  @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
