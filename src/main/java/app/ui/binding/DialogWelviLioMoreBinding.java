/*
 * Binds the option views of the dialog_fans_group_more layout under a ConstraintLayout root. The
 * inflate overloads create the tree and hand it to bind, which looks up five ids in order and
 * throws, naming the first missing one. viewContent is not looked up by id; it is the root itself,
 * so rootView and viewContent are the same object and share all layout changes.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogWelviLioMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedImageView ivMoreTopBg;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvExitWelviLio;
    @NonNull
    public final TextView tvWelviLioRule;
    /**
     * Refers to the same ConstraintLayout object as rootView, so any change made through either
     * field applies to both.
     */
    @NonNull
    public final ConstraintLayout viewContent;
    @NonNull
    public final View viewMoreOptionDivider;
    /**
     * Takes the views without validation; only bind checks that each one exists.
     */
    public DialogWelviLioMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivMoreTopBg, @NonNull TextView tvCancel,
            @NonNull TextView tvExitWelviLio, @NonNull TextView tvWelviLioRule,
            @NonNull ConstraintLayout viewContent, @NonNull View viewMoreOptionDivider) {
        this.rootView = rootView;
        this.ivMoreTopBg = ivMoreTopBg;
        this.tvCancel = tvCancel;
        this.tvExitWelviLio = tvExitWelviLio;
        this.tvWelviLioRule = tvWelviLioRule;
        this.viewContent = viewContent;
        this.viewMoreOptionDivider = viewMoreOptionDivider;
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
    public static DialogWelviLioMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogWelviLioMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root and not the parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.dialog_fans_group_more, parent, false);
        // When this is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWelviLioMoreBinding bind(@NonNull View rootView) {
        // Holds the id of each lookup in turn; for example, if iv_more_top_bg is found but
        // tv_cancel is not, the message names tv_cancel.
        int id;
        missingId: {
            id = R.id.iv_more_top_bg;
            // Only descendants of rootView are searched, and a view of another class fails at the
            // assignment.
            RoundedImageView ivMoreTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreTopBg == null) {
                break missingId;
            }
            // This id comes from cn.lannenia.im.R, not this module's R. The layout's tv_cancel must
            // resolve to that id, and the message then shows that package's resource name.
            id = cn.lannenia.im.R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_exit_fans_group;
            TextView tvExitWelviLio = ViewBindings.findChildViewById(rootView, id);
            if (tvExitWelviLio == null) {
                break missingId;
            }
            id = R.id.tv_fans_group_rule;
            TextView tvWelviLioRule = ViewBindings.findChildViewById(rootView, id);
            if (tvWelviLioRule == null) {
                break missingId;
            }
            // Taken from the root rather than found by id, because findChildViewById never matches
            // the root view itself; this step has no missing-id branch.
            ConstraintLayout viewContent = (ConstraintLayout) rootView;

            id = R.id.view_more_option_divider;
            View viewMoreOptionDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreOptionDivider == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout again here; a root of any other type fails with
            // a ClassCastException.
            return new DialogWelviLioMoreBinding((ConstraintLayout) rootView, ivMoreTopBg, tvCancel,
                    tvExitWelviLio, tvWelviLioRule, viewContent, viewMoreOptionDivider);
        }
        // Gives the full resource name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
