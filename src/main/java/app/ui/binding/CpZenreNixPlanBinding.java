/*
 * Holds typed references to four child views and the root of one inflated layout. Either inflate
 * method builds the tree and hands the root to bind, which resolves the children by id in order
 * and throws on the first one that is absent. The root is stored twice, as rootLayout and as
 * contentLayout, so both fields always refer to the same ConstraintLayout.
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

public final class CpZenreNixPlanBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ImageView diamondIcon;

@NonNull
public final TextView planDesc;

@NonNull
public final TextView planPrice;

@NonNull
public final TextView planTitle;

/**
 * Same object as rootLayout, so setting properties through either field changes the one root view.
 */
@NonNull
public final ConstraintLayout contentLayout;

@NonNull
public static CpZenreNixPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CpZenreNixPlanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching happens below, so the
    // inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.adapter_cp_love_note_plan, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public CpZenreNixPlanBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView diamondIcon, @NonNull TextView planDesc, @NonNull TextView planPrice,
        @NonNull TextView planTitle, @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.diamondIcon = diamondIcon;
    this.planDesc = planDesc;
    this.planPrice = planPrice;
    this.planTitle = planTitle;
    this.contentLayout = contentLayout;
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
public static CpZenreNixPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        id = cn.lannenia.sweet.R.id.iv_diamond;
        ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
        if (diamondIcon == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_plan_desc;
        TextView planDesc = ViewBindings.findChildViewById(rootView, id);
        if (planDesc == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_plan_price;
        TextView planPrice = ViewBindings.findChildViewById(rootView, id);
        if (planPrice == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_plan_title;
        TextView planTitle = ViewBindings.findChildViewById(rootView, id);
        if (planTitle == null) {
            break missingId;
        }

        // Taken from rootView by cast instead of findChildViewById, because that lookup only
        // searches the children of rootView and would never return the root itself.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        return new CpZenreNixPlanBinding((ConstraintLayout) rootView, diamondIcon, planDesc,
            planPrice, planTitle, contentLayout);
    }
    // Reached only through a break, with id holding the failing lookup's id: for example
    // tv_plan_price when iv_diamond and tv_plan_desc were found but the price view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
