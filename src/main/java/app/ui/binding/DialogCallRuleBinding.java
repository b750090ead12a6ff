/*
 * Binds the four child views of the dialog_cursh_call_rule layout (close image, content text,
 * rounded icon, title text) under a ConstraintLayout root. The inflate overloads build the tree
 * and pass it to bind. bind checks the ids in order and throws, naming the first missing id, if
 * any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogCallRuleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final RoundedImageView iconIv;
    @NonNull
    public final TextView titleTv;
    /**
     * Stores the views without checks; only bind confirms that they exist.
     */
    public DialogCallRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
            @NonNull TextView contentTv, @NonNull RoundedImageView iconIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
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
    @NonNull
    public static DialogCallRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogCallRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root, not the
        // parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_cursh_call_rule, parent, false);
        // A true attachToParent with a null parent fails at addView, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallRuleBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the exception can report the one that failed; with
        // both closeIv and contentTv missing, only closeIv is named.
        int id;
        missingId: {
            id = R.id.closeIv;
            // Searches only below rootView, and a view of the wrong class fails at the assignment
            // with a ClassCastException.
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }
            id = R.id.iconIv;
            RoundedImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            // Fails with a ClassCastException if the root given to bind is not a ConstraintLayout.
            return new DialogCallRuleBinding((ConstraintLayout) rootView, closeIv, contentTv,
                    iconIv, titleTv);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
