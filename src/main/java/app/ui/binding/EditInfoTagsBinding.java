/*
 * Holds the root of the edit_info_tags layout, which is itself a LinearLayoutCompat with no bound
 * children, so binding is just a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class EditInfoTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public EditInfoTagsBinding(@NonNull LinearLayoutCompat rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EditInfoTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditInfoTagsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater take layout params from it; the view
        // is added by hand only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.edit_info_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditInfoTagsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayoutCompat fails here with ClassCastException rather than
        // with a missing-view error.
        return new EditInfoTagsBinding((LinearLayoutCompat) rootView);
    }
}
