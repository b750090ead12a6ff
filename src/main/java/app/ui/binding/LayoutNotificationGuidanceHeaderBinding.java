/*
 * Gives typed access to the views of the layout_notification_guidance_header layout, whose root is
 * a FrameLayout rather than a ConstraintLayout. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds an inner ConstraintLayout, two image views and two text
 * views by ID. The first ID that is not found ends binding with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * View binding for the notification guidance header.
 */
public final class LayoutNotificationGuidanceHeaderBinding implements ViewBinding {
    /**
     * Typed FrameLayout, so the root cast in bind throws ClassCastException if the layout's root
     * element is of another type.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final ConstraintLayout clLayout;
    @NonNull public final ImageView ivInformClose;
    @NonNull public final ImageView notificationGuidanceIv;
    @NonNull public final TextView tvInformOpen;
    @NonNull public final TextView tvInformTitle;

    public LayoutNotificationGuidanceHeaderBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLayout, @NonNull ImageView ivInformClose, @NonNull ImageView notificationGuidanceIv, @NonNull TextView tvInformOpen, @NonNull TextView tvInformTitle) {
        this.rootView = rootView;
        this.clLayout = clLayout;
        this.ivInformClose = ivInformClose;
        this.notificationGuidanceIv = notificationGuidanceIv;
        this.tvInformOpen = tvInformOpen;
        this.tvInformTitle = tvInformTitle;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout.
     */
    @NonNull public FrameLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationGuidanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationGuidanceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return the new root instead of parent. addView then attaches
        // it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_notification_guidance_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks clLayout, the close icon, the guidance image and both texts in that order; a missing
     * one ends binding before the root is cast.
     */
    @NonNull
    public static LayoutNotificationGuidanceHeaderBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.clLayout;
        ConstraintLayout clLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clLayout == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.iv_inform_close;
        ImageView ivInformClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivInformClose == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.notification_guidance_iv;
        ImageView notificationGuidanceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (notificationGuidanceIv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tv_inform_open;
        TextView tvInformOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvInformOpen == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.tv_inform_title;
        TextView tvInformTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvInformTitle == null) {
            throw missingId(rootView.getResources(), id);
        }
        // All five children were checked non-null above, which matches the @NonNull fields.
        return new LayoutNotificationGuidanceHeaderBinding((FrameLayout) rootView, clLayout, ivInformClose, notificationGuidanceIv, tvInformOpen, tvInformTitle);
    }

    /**
     * Creates the exception for the caller to throw; the message shows the resource name resolved
     * from these Resources.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
