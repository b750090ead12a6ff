/*
 * Binds the layout_dialog_bottom_button layout, whose ConstraintLayout root carries a cancel text
 * and a confirm text. Inflation ends in bind, which casts the root first, then looks up the two
 * texts by ID and throws if either is missing.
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

public final class DialogBottomButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public DialogBottomButtonBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView cancelText,
            @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogBottomButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogBottomButtonBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean addToParent) {
        // The inflater never attaches; addToParent instead triggers addView, which needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_dialog_bottom_button, viewGroup, false);
        if (addToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomButtonBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing ID is checked.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Both IDs come from cn.lannenia.im.R, not cn.lannenia.sweet.R, so the layout's views must carry
        // those IDs.
        int i = cn.lannenia.im.R.id.tv_cancel;
        TextView cancelText = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.tv_cancel);
        if (cancelText != null) {
            i = cn.lannenia.im.R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.tv_confirm);
            if (confirmText != null) {
                // root fills both rootLayout and contentLayout, so the two fields always refer to
                // the same ConstraintLayout.
                return new DialogBottomButtonBinding(root, root, cancelText, confirmText);
            }
        }
        // i holds tv_confirm only once tv_cancel was found; otherwise it still holds tv_cancel,
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
