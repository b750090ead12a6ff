/*
 * Binds the add-user-tag list item, whose ConstraintLayout root holds a single required text view
 * found under R.id.editTv. inflate creates R.layout.item_profile_add_user_tag and passes the root
 * to bind, which returns the binding or throws if that view is absent.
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

public final class ProfileAddUserTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as TextView, so the view under R.id.editTv must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView editText;

    public ProfileAddUserTagBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TextView editText) {
        this.rootLayout = rootLayout;
        this.editText = editText;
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
    public static ProfileAddUserTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileAddUserTagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; a non-null parent only supplies layout params, and
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.item_profile_add_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileAddUserTagBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labelled block; the check throws directly and names
        // editTv through its resource name.
        int id = R.id.editTv;
        TextView editText = ViewBindings.findChildViewById(rootView, R.id.editTv);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found, so a missing child is reported before a
        // wrong root type.
        return new ProfileAddUserTagBinding((ConstraintLayout) rootView, editText);
    }
}
