/*
 * Binds a layout whose root is itself a single TextView. bind does no id lookups, and the same
 * root object fills both rootView and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class UserTagBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public static UserTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.funny_item_user_tag_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserTagBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) rootView;

        return new UserTagBinding((TextView) rootView, textView);
    }

    public UserTagBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Returns the same object as getRoot, but typed as TextView.
     */
    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
