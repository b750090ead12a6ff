/*
 * Binds layout dialog_world_rule, whose root must be a FrameLayout, into a holder of seven
 * required children plus the root under a second name. inflate builds the tree and passes the root
 * to bind. bind searches IDs in a fixed order and stops at the first absent one with an exception
 * naming it. Several field names differ from their IDs, so trace a view by its ID in the layout,
 * not by its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class WorldRuleDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Field names drop the suffixes or snake_case of their IDs: worldRuleBgIv, worldRuleCloseIv,
     * worldRuleContainerCl, world_rule_desc_nsv, world_rule_desc_txt,
     * worldRuleScrollIndicatorView, world_rule_title_txt.
     */
    @NonNull
    public final ImageView worldRuleBg;

    @NonNull
    public final ImageView worldRuleClose;

    @NonNull
    public final ConstraintLayout worldRuleContainer;

    @NonNull
    public final NestedScrollView descScrollView;

    @NonNull
    public final TextView descText;

    /**
     * Same object as rootView, filled by casting the root in bind.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Declared as plain View, so any widget class carrying worldRuleScrollIndicatorView satisfies
     * binding.
     */
    @NonNull
    public final View scrollIndicator;

    @NonNull
    public final TextView titleText;

    public WorldRuleDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView worldRuleBg,
            @NonNull ImageView worldRuleClose, @NonNull ConstraintLayout worldRuleContainer,
            @NonNull NestedScrollView descScrollView, @NonNull TextView descText,
            @NonNull FrameLayout frameContainer, @NonNull View scrollIndicator,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.worldRuleBg = worldRuleBg;
        this.worldRuleClose = worldRuleClose;
        this.worldRuleContainer = worldRuleContainer;
        this.descScrollView = descScrollView;
        this.descText = descText;
        this.frameContainer = frameContainer;
        this.scrollIndicator = scrollIndicator;
        this.titleText = titleText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters during inflation; the manual addView then
        // attaches while bind still gets the new root, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_world_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldRuleDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID into id before searching, so the break leaves id naming the
        // first view that was absent.
        missingId: {
            id = R.id.worldRuleBgIv;
            ImageView worldRuleBg = ViewBindings.findChildViewById(rootView, id);
            if (worldRuleBg == null) {
                break missingId;
            }

            id = R.id.worldRuleCloseIv;
            ImageView worldRuleClose = ViewBindings.findChildViewById(rootView, id);
            if (worldRuleClose == null) {
                break missingId;
            }

            id = R.id.worldRuleContainerCl;
            ConstraintLayout worldRuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (worldRuleContainer == null) {
                break missingId;
            }

            id = R.id.world_rule_desc_nsv;
            NestedScrollView descScrollView = ViewBindings.findChildViewById(rootView, id);
            if (descScrollView == null) {
                break missingId;
            }

            id = R.id.world_rule_desc_txt;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a FrameLayout passes the first
            // five ID checks and then throws ClassCastException before scrollIndicator is
            // searched.
            FrameLayout frameContainer = (FrameLayout) rootView;

            id = R.id.worldRuleScrollIndicatorView;
            View scrollIndicator = ViewBindings.findChildViewById(rootView, id);
            if (scrollIndicator == null) {
                break missingId;
            }

            id = R.id.world_rule_title_txt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new WorldRuleDialogBinding((FrameLayout) rootView, worldRuleBg, worldRuleClose,
                    worldRuleContainer, descScrollView, descText, frameContainer, scrollIndicator,
                    titleText);
        }
        // Example: with the scroll indicator absent, id is R.id.worldRuleScrollIndicatorView at
        // the break and the message names that ID. world_rule_title_txt is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
