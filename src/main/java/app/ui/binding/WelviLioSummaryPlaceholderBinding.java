/*
 * Wraps item_fans_group_personal_summary_sheet_placeholder: a ConstraintLayout root holding an
 * icon and three texts, all of them required. bind resolves them in the order icon, action,
 * description, title and throws a NullPointerException naming the first id it cannot find.
 * Otherwise the constructor stores the views with no checks.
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
 * Binding for item_fans_group_personal_summary_sheet_placeholder.
 */
public final class WelviLioSummaryPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final RoundedImageView iconImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static WelviLioSummaryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelviLioSummaryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only provides layout parameters. Attaching is the
        // explicit step below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fans_group_personal_summary_sheet_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelviLioSummaryPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_task_icon;
            RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_task_action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tv_task_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // Looked up last, so the message names tv_task_title only when the three views before
            // it were all found.
            id = R.id.tv_task_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The icon is passed before the action text, so the argument order differs from the
            // field declaration order. Three of the parameters are TextViews, so a swap by a
            // direct caller compiles silently.
            return new WelviLioSummaryPlaceholderBinding((ConstraintLayout) rootView, iconImage, actionText,
                    descText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public WelviLioSummaryPlaceholderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView iconImage, @NonNull TextView actionText, @NonNull TextView descText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.descText = descText;
        this.titleText = titleText;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers can use its layout API without
     * a cast.
     */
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
