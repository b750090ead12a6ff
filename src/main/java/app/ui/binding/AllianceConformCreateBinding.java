/*
 * Holds the views of the dialog_layout_alliance_conform_create layout as final fields, so callers
 * reach them without calling findViewById. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up eight required ids in a fixed order and throws, naming the first id it
 * cannot find, before any binding exists. A finished binding never changes, and its root is what
 * getRoot hands to the dialog or window that shows it.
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

import cn.lannenia.sweet.R;

public final class AllianceConformCreateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is not a separate view: the constructor gives it the same object as rootView, so both
     * fields point at the layout's top-level ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView createUnionTv;

    @NonNull
    public final ImageView iconBgIv;

    @NonNull
    public final ConstraintLayout layoutCl;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView unionListTv;

    public AllianceConformCreateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIv, @NonNull TextView contentTv,
            @NonNull TextView createUnionTv, @NonNull ImageView iconBgIv,
            @NonNull ConstraintLayout layoutCl, @NonNull TextView subTitleTv,
            @NonNull TextView titleTv, @NonNull TextView unionListTv) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.createUnionTv = createUnionTv;
        this.iconBgIv = iconBgIv;
        this.layoutCl = layoutCl;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.unionListTv = unionListTv;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AllianceConformCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllianceConformCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the inflater use parent only to build layout params, and any
        // attaching is done below. With attachToParent true, parent must not be null, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_layout_alliance_conform_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllianceConformCreateBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.createUnionTv;
            TextView createUnionTv = ViewBindings.findChildViewById(rootView, id);
            if (createUnionTv == null) {
                break missingId;
            }

            id = R.id.icon_bg_iv;
            ImageView iconBgIv = ViewBindings.findChildViewById(rootView, id);
            if (iconBgIv == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCl == null) {
                break missingId;
            }

            id = R.id.subTitleTv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.unionListTv;
            TextView unionListTv = ViewBindings.findChildViewById(rootView, id);
            if (unionListTv == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout. Any other root
            // makes bind throw ClassCastException instead of the missing-view error.
            return new AllianceConformCreateBinding((ConstraintLayout) rootView, closeIv, contentTv,
                    createUnionTv, iconBgIv, layoutCl, subTitleTv, titleTv, unionListTv);
        }
        // id still holds the last id tried. If close_iv is absent, the message names close_iv even
        // when later views such as contentTv are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
