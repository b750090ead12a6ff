/*
 * Inflates dialog_union_call_success and binds its ConstraintLayout root to three
 * CommonNetImageView children. inflate builds the tree and passes it to bind. bind looks the
 * children up in the order bottom, success, top and throws a NullPointerException naming the first
 * id it cannot find. Every id here comes from this module's R class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Use with ViewBinding.
 * <pre>
 * private DialogUnionCallSuccessBinding mLayoutBinding;
 * ...
 * mLayoutBinding = DialogUnionCallSuccessBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class DialogUnionCallSuccessBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonNetImageView bottomBgIv;
    /**
     * bind assigns the view with id success_pag here, so that view must be a CommonNetImageView or
     * the assignment throws ClassCastException.
     */
    @NonNull
    public final CommonNetImageView successPag;
    @NonNull
    public final CommonNetImageView topBgIv;

    @NonNull
    public static DialogUnionCallSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnionCallSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params. The addView
        // below does the attaching and fails if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.dialog_union_call_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public DialogUnionCallSuccessBinding(@NonNull ConstraintLayout root,
          @NonNull CommonNetImageView bottomBgIv, @NonNull CommonNetImageView successPag,
          @NonNull CommonNetImageView topBgIv) {
        this.root = root;
        this.bottomBgIv = bottomBgIv;
        this.successPag = successPag;
        this.topBgIv = topBgIv;
    }

    @NonNull
    public static DialogUnionCallSuccessBinding bind(@NonNull View root) {
        // Assigned only on the failing branch before break. On success the method returns from
        // inside the block, and id is never read.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            CommonNetImageView bottomBgIv = ViewBindings.findChildViewById(root, R.id.bottom_bg_iv);
            if (bottomBgIv == null) {
                id = R.id.bottom_bg_iv;
                break missingId;
            }
            @SuppressWarnings("null")
            CommonNetImageView successPag = ViewBindings.findChildViewById(root, R.id.success_pag);
            if (successPag == null) {
                id = R.id.success_pag;
                break missingId;
            }
            @SuppressWarnings("null")
            CommonNetImageView topBgIv = ViewBindings.findChildViewById(root, R.id.top_bg_iv);
            if (topBgIv == null) {
                id = R.id.top_bg_iv;
                break missingId;
            }
            // All three lookups succeeded. The cast assumes the layout's top element is a
            // ConstraintLayout.
            return new DialogUnionCallSuccessBinding((ConstraintLayout) root, bottomBgIv,
                    successPag, topBgIv);
        }
        // Turns the numeric id into its full resource name; for example, when only top_bg_iv is
        // missing, its name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
