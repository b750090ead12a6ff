/*
 * Wraps the fragment_new_user_rule layout, whose only required child is the close_iv image, and
 * exposes it alongside the ConstraintLayout root.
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

import cn.lannenia.sweet.R;

public final class NewUserRuleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public static NewUserRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is true, parent must be non-null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_new_user_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NewUserRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage) {
        this.root = rootView;
        this.closeImage = closeImage;
    }

    /**
     * A typed alternative to getRoot that returns the same root.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NewUserRuleBinding bind(@NonNull View rootView) {
        int id;
        // If close_iv is absent, id still holds its value after the break, so the thrown message
        // names close_iv.
        missingId: {
            id = R.id.close_iv;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // Throws ClassCastException instead if the root element is not a ConstraintLayout.
            return new NewUserRuleBinding((ConstraintLayout) rootView, closeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
