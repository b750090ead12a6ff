/*
 * Inflates item_guard_privilege and binds its LinearLayout root with two required children, an
 * icon image and a name text. Either inflate overload ends in bind, which finds each child by id
 * below the root and throws NullPointerException with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GuardPrivilegeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * 守护特权图标
     */
    @NonNull
    public final ImageView guardIconImg;

    /**
     * 守护特权名称
     */
    @NonNull
    public final TextView guardNameTxt;

    /**
     * Stores the views unchecked; bind is the path that verifies them.
     */
    public GuardPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull ImageView guardIconImg,
            @NonNull TextView guardNameTxt) {
        this.rootView = rootView;
        this.guardIconImg = guardIconImg;
        this.guardNameTxt = guardNameTxt;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent resolves the root's layout attributes, while addView does the attaching, so a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.item_guard_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardPrivilegeBinding bind(@NonNull View rootView) {
        // If both children are absent, only guard_icon_img is reported, since it is checked first.
        int id = R.id.guard_icon_img;
        ImageView guardIconImg = ViewBindings.findChildViewById(rootView, id);
        if (guardIconImg == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.guard_name_txt;
        TextView guardNameTxt = ViewBindings.findChildViewById(rootView, id);
        if (guardNameTxt == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new GuardPrivilegeBinding((LinearLayout) rootView, guardIconImg, guardNameTxt);
    }
}
