/*
 * Binds the views of a small dialog layout with a ConstraintLayout root and five required
 * children, one of which is a plain View. inflate builds the views and hands the root to bind.
 * bind resolves each child by id in a fixed order and returns a binding only if all five exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TransferUpgradeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only stores references; bind is what guarantees each argument was actually found.
     */
    public TransferUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConfirm, @NonNull View lineView,
            @NonNull TextView tvContent, @NonNull TextView tvDescription,
            @NonNull AppCompatTextView tvTitle) {
        this.rootLayout = rootView;
        this.btnConfirm = btnConfirm;
        this.lineView = lineView;
        this.tvContent = tvContent;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TransferUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true, so the parent can supply
        // layout params while the add itself happens on the next line.
        View root = inflater.inflate(R.layout.dialog_transfer_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferUpgradeDialogBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup leaves id pointing at that view and jumps past the return to the
        // exception code below.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(view, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(view, id);
            if (lineView == null) {
                break missingId;
            }

            // tv_content and tv_title come from another package's R class, unlike the other ids in
            // this method.
            id = cn.dorlalin.rtc.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.tv_title;
            // The result is assigned to AppCompatTextView, so a view with this id that is only a
            // plain TextView would fail with ClassCastException.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new TransferUpgradeDialogBinding((ConstraintLayout) view, btnConfirm, lineView, tvContent,
                    tvDescription, tvTitle);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name, which
        // would replace the NullPointerException below.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
