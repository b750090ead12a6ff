/*
 * Exposes the views of the dialog_intimacy layout as typed fields, including a nested binding for
 * the included title section. inflate builds the layout and passes its root to bind. bind casts
 * the root once, resolves the title include through IncludeImTitleIntimacyBinding.bind, then finds
 * the arrow, the list and three text views, throwing a NullPointerException for the first missing
 * ID. bind stores the root view twice, as rootView and as csContent.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * View binding for the intimacy dialog.
 */
public final class DialogIntimacyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Not found by a lookup: bind passes the root itself here, so changes made through csContent
     * affect the whole dialog root.
     */
    @NonNull public final ConstraintLayout csContent;
    /**
     * A binding rather than a view; it wraps the views of the included title layout.
     */
    @NonNull public final IncludeImTitleIntimacyBinding includeImTitleIntimacy;
    @NonNull public final ImageView ivArrow;
    @NonNull public final RecyclerView rvList;
    @NonNull public final TextView tvIntimate;
    @NonNull public final TextView tvIntimateNext;
    @NonNull public final TextView tvIntimateTip;

    public DialogIntimacyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csContent, @NonNull IncludeImTitleIntimacyBinding includeImTitleIntimacy, @NonNull ImageView ivArrow, @NonNull RecyclerView rvList, @NonNull TextView tvIntimate, @NonNull TextView tvIntimateNext, @NonNull TextView tvIntimateTip) {
        this.rootView = rootView;
        this.csContent = csContent;
        this.includeImTitleIntimacy = includeImTitleIntimacy;
        this.ivArrow = ivArrow;
        this.rvList = rvList;
        this.tvIntimate = tvIntimate;
        this.tvIntimateNext = tvIntimateNext;
        this.tvIntimateTip = tvIntimateTip;
    }

    @NonNull public ConstraintLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent-derived layout params until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIntimacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the dialog root. When
        // attachToParent is true, the root is added to parent by hand, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_intimacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException before any ID is checked.
     */
    @NonNull
    public static DialogIntimacyBinding bind(@NonNull View rootView) {
        // The root layout doubles as the content container.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id;
        id = R.id.include_im_title_intimacy;
        // Kept as a plain View because only the nested binding needs the typed children inside it.
        View include_im_title_intimacy = ViewBindings.findChildViewById(rootView, id);
        if (include_im_title_intimacy == null) {
            throw missingId(rootView.getResources(), id);
        }
        // The nested bind receives the include's root view; the outer lookups continue only if it
        // returns.
        IncludeImTitleIntimacyBinding includeImTitleIntimacy = IncludeImTitleIntimacyBinding.bind(include_im_title_intimacy);
        id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            throw missingId(rootView.getResources(), id);
        }
        // This ID comes from the cn.dorlalin.rtc R class, so the layout must use that exact ID.
        id = cn.dorlalin.rtc.R.id.rv_list;
        RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tv_intimate;
        TextView tvIntimate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvIntimate == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tv_intimate_next;
        TextView tvIntimateNext = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvIntimateNext == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tv_intimate_tip;
        TextView tvIntimateTip = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvIntimateTip == null) {
            throw missingId(rootView.getResources(), id);
        }
        // rootLayout is passed for both rootView and csContent, so in bindings made by bind the
        // two fields are the same object.
        return new DialogIntimacyBinding(rootLayout, rootLayout, includeImTitleIntimacy, ivArrow, rvList, tvIntimate, tvIntimateNext, tvIntimateTip);
    }

    /**
     * Builds the exception with the resource's full name for the message; callers throw it.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
