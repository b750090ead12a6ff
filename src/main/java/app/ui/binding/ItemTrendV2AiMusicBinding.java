/*
 * Binds the item_trend_v2_ai_music layout, whose root is an ETADLayout. Beneath it are a space, a
 * content layout, a user info layout, an operator button layout, and an inner ConstraintLayout.
 * inflate builds the tree and passes it to bind. bind checks each child one by one and throws as
 * soon as one is absent, then returns a binding in which the root appears in two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `item_trend_v2_ai_music.xml`.
 */
public final class ItemTrendV2AiMusicBinding implements ViewBinding {
    @NonNull
    public final ETADLayout rootLayout;

    @NonNull
    public final Space fastCommentSpace;

    @NonNull
    public final LinearLayoutCompat newContentLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final LinearLayout operatorBtnLayout;

    /**
     * Holds the same object as rootLayout, because bind passes the one cast root into both
     * constructor slots.
     */
    @NonNull
    public final ETADLayout analyticsRoot;

    @NonNull
    public final ConstraintLayout trendRootLayout;

    public ItemTrendV2AiMusicBinding(
            @NonNull ETADLayout rootLayout,
            @NonNull Space fastCommentSpace,
            @NonNull LinearLayoutCompat newContentLayout,
            @NonNull LinearLayout userInfoLayout,
            @NonNull LinearLayout operatorBtnLayout,
            @NonNull ETADLayout analyticsRoot,
            @NonNull ConstraintLayout trendRootLayout) {
        this.rootLayout = rootLayout;
        this.fastCommentSpace = fastCommentSpace;
        this.newContentLayout = newContentLayout;
        this.userInfoLayout = userInfoLayout;
        this.operatorBtnLayout = operatorBtnLayout;
        this.analyticsRoot = analyticsRoot;
        this.trendRootLayout = trendRootLayout;
    }

    @Override
    @NonNull
    public ETADLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTrendV2AiMusicBinding bind(@NonNull View view) {
        Space fastCommentSpace = ViewBindings.findChildViewById(view, R.id.fastCommentPopSpace);
        if (fastCommentSpace == null) {
            String resourceName = view.getResources().getResourceName(R.id.fastCommentPopSpace);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        LinearLayoutCompat newContentLayout = ViewBindings.findChildViewById(view, R.id.newContentLl);
        if (newContentLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.newContentLl);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        LinearLayout userInfoLayout = ViewBindings.findChildViewById(view, R.id.newTrendListUserInfoLl);
        if (userInfoLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.newTrendListUserInfoLl);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        LinearLayout operatorBtnLayout = ViewBindings.findChildViewById(view, R.id.operatorBtnLl);
        if (operatorBtnLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.operatorBtnLl);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast runs only after the first four children are found. A root that is not an
        // ETADLayout therefore raises ClassCastException only when those children exist, and the
        // check for trendV2RootCl never runs in that case.
        ETADLayout analyticsRoot = (ETADLayout) view;
        // This is an inner ConstraintLayout found by id, distinct from the ETADLayout root.
        ConstraintLayout trendRootLayout = ViewBindings.findChildViewById(view, R.id.trendV2RootCl);
        if (trendRootLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.trendV2RootCl);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        return new ItemTrendV2AiMusicBinding(
                analyticsRoot,
                fastCommentSpace,
                newContentLayout,
                userInfoLayout,
                operatorBtnLayout,
                analyticsRoot,
                trendRootLayout
        );
    }

    @NonNull
    public static ItemTrendV2AiMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendV2AiMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The root is inflated unattached and added to container only when attachToParent is true,
        // which needs a non-null container.
        View root = inflater.inflate(R.layout.item_trend_v2_ai_music, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
