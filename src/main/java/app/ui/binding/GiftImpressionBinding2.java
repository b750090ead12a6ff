/*
 * Wraps the views of item_gift_impression: a ConstraintLayout root and thirteen required
 * descendants, three of them Guideline helpers that bind looks up like any other view. The inflate
 * overloads build the layout and defer to bind. bind checks each id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Otherwise the found
 * views and the root go to the constructor, which stores them without further checks, so callers
 * get either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Binding for item_gift_impression.
 */
public final class GiftImpressionBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ConstraintLayout namingLayout;

    /**
     * A Guideline is a ConstraintLayout helper with no drawn content. It is kept here like the
     * other views, so code holding the binding can reposition it, and views constrained to it move
     * with it.
     */
    @NonNull
    public final Guideline namingBottomGuideline;

    @NonNull
    public final TextView namingEmptyText;

    @NonNull
    public final TextView namingTitleText;

    @NonNull
    public final TextView namingUserNameText;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final Guideline selectedEndGuideline;

    @NonNull
    public final Guideline selectedTopGuideline;

    @NonNull
    public final FrameLayout titleFrame;

    @NonNull
    public final Guideline titleTopGuideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static GiftImpressionBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftImpressionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters for the new root. Attaching is done by the
        // explicit addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_gift_impression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftImpressionBinding2 bind(@NonNull View rootView) {
        // Assigned before each lookup, so the value set just before a break is the id reported.
        // With giftImpressionSelectedCb missing, the seven earlier lookups succeed, id holds that
        // CheckBox id, and the five later lookups are skipped.
        int id;
        missingId: {
            id = R.id.giftImpressionItemContentCl;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingAvatarIv;
            // findChildViewById is generic, so the found view is cast to the declared type on
            // assignment. A view with this id but of another class raises ClassCastException
            // instead of the missing-id exception.
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingContentCl;
            ConstraintLayout namingLayout = ViewBindings.findChildViewById(rootView, id);
            if (namingLayout == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingEmptyBottomGuideline;
            Guideline namingBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (namingBottomGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingEmptyTv;
            TextView namingEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (namingEmptyText == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingTitleTv;
            TextView namingTitleText = ViewBindings.findChildViewById(rootView, id);
            if (namingTitleText == null) {
                break missingId;
            }

            id = R.id.giftImpressionNamingUserNameTv;
            TextView namingUserNameText = ViewBindings.findChildViewById(rootView, id);
            if (namingUserNameText == null) {
                break missingId;
            }

            id = R.id.giftImpressionSelectedCb;
            CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.giftImpressionSelectedEndGuideline;
            Guideline selectedEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (selectedEndGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionSelectedTopGuideline;
            Guideline selectedTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (selectedTopGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionTitleFl;
            FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
            if (titleFrame == null) {
                break missingId;
            }

            id = R.id.giftImpressionTitleTopGuideline;
            Guideline titleTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (titleTopGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionTitleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only the root is cast here, unchecked. The root must be a ConstraintLayout, or this
            // throws ClassCastException after every lookup has already succeeded.
            return new GiftImpressionBinding2((ConstraintLayout) rootView, contentLayout, avatarImage,
                    namingLayout, namingBottomGuideline, namingEmptyText, namingTitleText, namingUserNameText,
                    selectBox, selectedEndGuideline, selectedTopGuideline, titleFrame, titleTopGuideline,
                    titleText);
        }
        // Reached only through a break. getResourceName yields the package:type/entry form of the
        // id, which is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the references as given and checks nothing for null, so direct callers must supply
     * all fourteen views themselves, in parameter order.
     */
    public GiftImpressionBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull RoundedImageView avatarImage, @NonNull ConstraintLayout namingLayout,
            @NonNull Guideline namingBottomGuideline, @NonNull TextView namingEmptyText,
            @NonNull TextView namingTitleText, @NonNull TextView namingUserNameText, @NonNull CheckBox selectBox,
            @NonNull Guideline selectedEndGuideline, @NonNull Guideline selectedTopGuideline,
            @NonNull FrameLayout titleFrame, @NonNull Guideline titleTopGuideline, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.namingLayout = namingLayout;
        this.namingBottomGuideline = namingBottomGuideline;
        this.namingEmptyText = namingEmptyText;
        this.namingTitleText = namingTitleText;
        this.namingUserNameText = namingUserNameText;
        this.selectBox = selectBox;
        this.selectedEndGuideline = selectedEndGuideline;
        this.selectedTopGuideline = selectedTopGuideline;
        this.titleFrame = titleFrame;
        this.titleTopGuideline = titleTopGuideline;
        this.titleText = titleText;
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
