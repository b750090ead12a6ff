/*
 * Wraps the guardian_dialog_call_request layout in a typed holder of its root ConstraintLayout and
 * six children: five TextViews and one plain View. The inflate overloads build the tree and pass
 * it to bind. bind resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Several fields carry names different from their ids, so the
 * ids read in bind are the ones to match against the layout.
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

public final class GuardianDialogCallRequestBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound to R.id.dravoTraHintCancelTxt, not to an id named after this field. confirmText,
     * contentText and hintText likewise map to the dravoTraHint ids in bind.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView contentText;

    /**
     * Typed only as View, so the layout may use any view class under this id without breaking the
     * binding.
     */
    @NonNull
    public final View dravoTraHintLineTxt;

    @NonNull
    public final TextView dravoTraHintTitleTxt;

    @NonNull
    public final TextView hintText;

    @NonNull
    public static GuardianDialogCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Hands parent to the inflater only for layout params. addView runs when attachToParent is
     * true, so parent must then be non-null.
     */
    @NonNull
    public static GuardianDialogCallRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guardian_dialog_call_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardianDialogCallRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Lookup order is cancel, confirm, content, line, title, hint. With the content and title
        // views both missing, the message names dravoTraHintContentTxt.
        missingId: {
            id = R.id.dravoTraHintCancelTxt;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.dravoTraHintConfirmTxt;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.dravoTraHintContentTxt;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.dravoTraHintLineTxt;
            View dravoTraHintLineTxt = ViewBindings.findChildViewById(rootView, id);
            if (dravoTraHintLineTxt == null) {
                break missingId;
            }

            id = R.id.dravoTraHintTitleTxt;
            TextView dravoTraHintTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (dravoTraHintTitleTxt == null) {
                break missingId;
            }

            id = R.id.dravoTraHintTxt;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            return new GuardianDialogCallRequestBinding((ConstraintLayout) rootView, cancelText,
                    confirmText, contentText, dravoTraHintLineTxt,
                    dravoTraHintTitleTxt, hintText);
        }
        // Because field and id names differ, the reported name is the layout id, not the field
        // name. For example, a missing hintText is reported as dravoTraHintTxt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parameters follow the field order, with hintText last, after the title view.
     */
    public GuardianDialogCallRequestBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelText, @NonNull TextView confirmText,
            @NonNull TextView contentText, @NonNull View dravoTraHintLineTxt,
            @NonNull TextView dravoTraHintTitleTxt, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.dravoTraHintLineTxt = dravoTraHintLineTxt;
        this.dravoTraHintTitleTxt = dravoTraHintTitleTxt;
        this.hintText = hintText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
