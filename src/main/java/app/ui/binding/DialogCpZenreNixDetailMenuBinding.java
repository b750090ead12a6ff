/*
 * Binds R.layout.dialog_cp_love_note_detail_menu, which must contain a RoundedImageView under
 * bg_view and a LinearLayout under vg_item inside a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes its root to bind. bind checks both children and only then builds
 * the holder, so an instance returned by bind has all three references set. A missing child raises
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogCpZenreNixDetailMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView bgView;

    @NonNull
    public final LinearLayout vgItem;

    public DialogCpZenreNixDetailMenuBinding(@NonNull ConstraintLayout rootView,
        @NonNull RoundedImageView bgView, @NonNull LinearLayout vgItem) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.vgItem = vgItem;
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
    public static DialogCpZenreNixDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCpZenreNixDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root, with layout params generated
        // from parent when one is given. Because addView is called afterwards, parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cp_love_note_detail_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCpZenreNixDetailMenuBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            id = R.id.bg_view;
            // If bg_view holds a view that is not a RoundedImageView, the assignment fails with
            // ClassCastException rather than taking the missing-view path.
            RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.vg_item;
            LinearLayout vgItem = ViewBindings.findChildViewById(rootView, id);
            if (vgItem == null) {
                break missingId;
            }

            return new DialogCpZenreNixDetailMenuBinding((ConstraintLayout) rootView, bgView, vgItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
