/*
 * Gives typed access to the views of the dialog_edit_fans_name layout, including a nested binding
 * for the included bottom_button area. The inflate methods build the layout and hand its root to
 * bind. bind looks up each child by ID, passes the bottom_button view to
 * BottomDialogBinding2.bind, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * View binding for the fan name editing dialog.
 */
public final class DialogEditFansNameBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * A binding object rather than a view; it wraps the views under the included bottom_button
     * layout.
     */
    @NonNull public final BottomDialogBinding2 bottomButton;
    @NonNull public final ConstraintLayout csContainer;
    @NonNull public final EditText etContent;
    @NonNull public final TextView tipTv;
    @NonNull public final TextView tvTitle;

    public DialogEditFansNameBinding(@NonNull ConstraintLayout rootView, @NonNull BottomDialogBinding2 bottomButton, @NonNull ConstraintLayout csContainer, @NonNull EditText etContent, @NonNull TextView tipTv, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.csContainer = csContainer;
        this.etContent = etContent;
        this.tipTv = tipTv;
        this.tvTitle = tvTitle;
    }

    @NonNull public ConstraintLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditFansNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the caller must attach the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditFansNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params for the root, while false keeps
        // the root as the returned view. The manual addView below then attaches it, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_fans_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout; a missing ID stops binding at that point with an
     * exception, and no partial binding is returned.
     */
    @NonNull
    public static DialogEditFansNameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bottom_button;
        View bottomButton = ViewBindings.findChildViewById(rootView, id);
        if (bottomButton == null) {
            throw missingId(rootView.getResources(), id);
        }
        // The nested bind runs before the remaining lookups, so any failure inside it happens
        // before cs_container and the later IDs are checked.
        BottomDialogBinding2 bottomButtonBinding = BottomDialogBinding2.bind(bottomButton);
        id = R.id.cs_container;
        ConstraintLayout csContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (csContainer == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.et_content;
        EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etContent == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tip_tv;
        TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tipTv == null) {
            throw missingId(rootView.getResources(), id);
        }
        // This ID is taken from the cn.dorlalin.rtc R class, not the app's own, so the layout must
        // use that exact ID.
        id = cn.dorlalin.rtc.R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missingId(rootView.getResources(), id);
        }
        // rootView is cast only here, after every lookup has passed.
        return new DialogEditFansNameBinding((ConstraintLayout) rootView, bottomButtonBinding, csContainer, etContent, tipTv, tvTitle);
    }

    /**
     * Returns the exception for the caller to throw; the message uses the resource name rather
     * than the raw integer.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
