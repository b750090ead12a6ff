/*
 * Gives typed access to the user-profile more-service item: a CommonNetImageView icon, a red dot
 * View, a NetImageView tag icon and two TextViews under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind resolves the five children in a fixed order and either constructs
 * the binding or throws naming the first missing id.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class UserProfileMoreServiceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonNetImageView icon;

    /**
     * Typed as a plain View, so any widget with id redDotView satisfies the lookup.
     */
    @NonNull
    public final View redDot;

    /**
     * Declared as NetImageView, unlike icon, which is a CommonNetImageView. The views with ids
     * tagIv and iconIv must be assignable to these respective types.
     */
    @NonNull
    public final NetImageView tagIcon;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static UserProfileMoreServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return UserProfileMoreServiceItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileMoreServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater; the manual addView after it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_user_profile_more_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserProfileMoreServiceItemBinding.bind(root);
    }

    @NonNull
    public static UserProfileMoreServiceItemBinding bind(@NonNull View rootView) {
        // id moves through iconIv, redDotView, tagIv, tagTv and titleTv, and each step runs only
        // if the last one found its view. For a layout lacking tagTv, the message names tagTv.
        int id = R.id.iconIv;
        CommonNetImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.redDotView;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot != null) {
                id = R.id.tagIv;
                NetImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
                if (tagIcon != null) {
                    id = R.id.tagTv;
                    TextView tagText = ViewBindings.findChildViewById(rootView, id);
                    if (tagText != null) {
                        id = R.id.titleTv;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // Arguments follow the constructor order; tagText and titleText are
                            // both TextViews, so swapping them would still compile.
                            return new UserProfileMoreServiceItemBinding((ConstraintLayout) rootView,
                              icon, redDot, tagIcon, tagText, titleText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public UserProfileMoreServiceItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CommonNetImageView icon, @NonNull View redDot, @NonNull NetImageView tagIcon,
            @NonNull TextView tagText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.redDot = redDot;
        this.tagIcon = tagIcon;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
