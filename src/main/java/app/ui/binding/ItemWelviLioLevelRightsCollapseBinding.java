/*
 * Binds item_fans_group_level_rights_collapse, a ConstraintLayout root with one TextView found by
 * level_rights_expand_entry and another found by tv_unlocked_privilege_summary. Both inflate
 * overloads inflate the layout and call bind. bind resolves the ids in that order, throws a
 * NullPointerException with the resource name of the first one missing, and casts the root, so
 * instances never hold null views.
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

/**
 * ViewBinding for {@code R.layout.item_fans_group_level_rights_collapse}.
 */
public final class ItemWelviLioLevelRightsCollapseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView expandEntry;

    @NonNull
    public final TextView privilegeSummary;

    @NonNull
    public static ItemWelviLioLevelRightsCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and lacks LayoutParams derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWelviLioLevelRightsCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, which bind casts. The
        // parent, if any, only provides LayoutParams, and addView attaches the root when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_fans_group_level_rights_collapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemWelviLioLevelRightsCollapseBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView expandEntry, @NonNull TextView privilegeSummary) {
        this.rootLayout = rootLayout;
        this.expandEntry = expandEntry;
        this.privilegeSummary = privilegeSummary;
    }

    @NonNull
    public static ItemWelviLioLevelRightsCollapseBinding bind(@NonNull View rootView) {
        TextView expandEntry = ViewBindings.findChildViewById(rootView, R.id.level_rights_expand_entry);
        if (expandEntry == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.level_rights_expand_entry));
        }
        TextView privilegeSummary = ViewBindings.findChildViewById(rootView, R.id.tv_unlocked_privilege_summary);
        if (privilegeSummary == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.tv_unlocked_privilege_summary));
        }

        // The root is cast to ConstraintLayout, and any other root type fails with
        // ClassCastException.
        return new ItemWelviLioLevelRightsCollapseBinding((ConstraintLayout) rootView, expandEntry, privilegeSummary);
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
}
