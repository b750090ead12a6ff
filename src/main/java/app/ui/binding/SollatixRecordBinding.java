/*
 * Holds typed references into an inflated record row, a rounded image and four text views under a
 * ConstraintLayout root. Control runs from either inflate overload into bind, which resolves the
 * children by id one at a time and throws NullPointerException with the resource name of the first
 * one it cannot find. Only when all are found does bind build the binding, so each field of a
 * binding it returns refers into the same inflated tree.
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

/**
 * Binds R.layout.item_sollatix_record. All five child views are required, and the constructor stores
 * them without checks.
 */
public final class SollatixRecordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivSollatixHeader;

    @NonNull
    public final TextView tvSollatixContext;

    @NonNull
    public final TextView tvSollatixName;

    @NonNull
    public final TextView tvSollatixTime;

    @NonNull
    public final TextView tvOnLineType;

    public SollatixRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivSollatixHeader,
            @NonNull TextView tvSollatixContext, @NonNull TextView tvSollatixName, @NonNull TextView tvSollatixTime,
            @NonNull TextView tvOnLineType) {
        this.rootView = rootView;
        this.ivSollatixHeader = ivSollatixHeader;
        this.tvSollatixContext = tvSollatixContext;
        this.tvSollatixName = tvSollatixName;
        this.tvSollatixTime = tvSollatixTime;
        this.tvOnLineType = tvOnLineType;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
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
    public static SollatixRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and resolves its layout
        // attributes against no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SollatixRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent resolves the root's layout attributes, while false defers attaching to
        // addView below; with attachToParent true a null parent fails at that call.
        View root = inflater.inflate(R.layout.item_sollatix_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SollatixRecordBinding bind(@NonNull View rootView) {
        // Lookups follow field order, so if the header image and the name text are both absent
        // only iv_sollatix_header is reported.
        int id = R.id.iv_sollatix_header;
        // findChildViewById searches only the root's descendants; a child of another type under
        // this id throws ClassCastException at this assignment.
        RoundedImageView ivSollatixHeader = ViewBindings.findChildViewById(rootView, id);
        if (ivSollatixHeader == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_sollatix_context;
        TextView tvSollatixContext = ViewBindings.findChildViewById(rootView, id);
        if (tvSollatixContext == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_sollatix_name;
        TextView tvSollatixName = ViewBindings.findChildViewById(rootView, id);
        if (tvSollatixName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_sollatix_time;
        TextView tvSollatixTime = ViewBindings.findChildViewById(rootView, id);
        if (tvSollatixTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_on_line_type;
        // Last of the five checks; getting past it means every lookup succeeded.
        TextView tvOnLineType = ViewBindings.findChildViewById(rootView, id);
        if (tvOnLineType == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // tvSollatixContext, tvSollatixName, tvSollatixTime and tvOnLineType are all TextViews, so a
        // swapped argument here still compiles but binds the wrong view. The root cast fails with
        // ClassCastException if the root is not a ConstraintLayout.
        return new SollatixRecordBinding((ConstraintLayout) rootView, ivSollatixHeader, tvSollatixContext, tvSollatixName,
                tvSollatixTime, tvOnLineType);
    }
}
