/*
 * Wraps a feed content item layout whose root is an ETADLayout. The inflate overloads load
 * item_trend_v2_content and pass the root to bind, which looks up six children by id. bind also
 * takes the root itself as the root field, then builds the binding. The first child not found ends
 * binding with an exception naming its id. rootView and root end up as the same object, exposed
 * under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemTrendV2ContentBinding implements ViewBinding {
    /**
     * Typed as ETADLayout, so getRootLayout returns it without a cast.
     */
    @NonNull
    public final ETADLayout rootView;
    @NonNull
    public final Space fastCommentPopSpace;
    @NonNull
    public final FrameLayout flImage;
    @NonNull
    public final LinearLayoutCompat newContentLl;
    @NonNull
    public final LinearLayout newTrendListUserInfoLl;
    @NonNull
    public final LinearLayout operatorBtnLl;
    /**
     * The same object as rootView, taken by a cast in bind rather than by an id lookup.
     */
    @NonNull
    public final ETADLayout root;
    /**
     * A ConstraintLayout child under the root, looked up by id trendV2RootCl.
     */
    @NonNull
    public final ConstraintLayout trendV2RootCl;

    /**
     * bind passes the root view for both rootView and root, so the two fields refer to one object.
     */
    public ItemTrendV2ContentBinding( @NonNull ETADLayout rootView, @NonNull Space fastCommentPopSpace, @NonNull FrameLayout flImage, @NonNull LinearLayoutCompat newContentLl, @NonNull LinearLayout newTrendListUserInfoLl, @NonNull LinearLayout operatorBtnLl, @NonNull ETADLayout root, @NonNull ConstraintLayout trendV2RootCl ) {
        this.rootView = rootView;
        this.fastCommentPopSpace = fastCommentPopSpace;
        this.flImage = flImage;
        this.newContentLl = newContentLl;
        this.newTrendListUserInfoLl = newTrendListUserInfoLl;
        this.operatorBtnLl = operatorBtnLl;
        this.root = root;
        this.trendV2RootCl = trendV2RootCl;
    }

    @NonNull
    public ETADLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendV2ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then calls addView itself when attachToParent is true, which
     * requires a non-null parent in that case.
     */
    @NonNull
    public static ItemTrendV2ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trend_v2_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendV2ContentBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the exception below with id set to the missing child.
        missingId: {
            id = R.id.fastCommentPopSpace;
            Space fastCommentPopSpace = ViewBindings.findChildViewById(rootView, id);
            if (fastCommentPopSpace == null) {
                break missingId;
            }

            id = R.id.fl_image;
            FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.newContentLl;
            LinearLayoutCompat newContentLl = ViewBindings.findChildViewById(rootView, id);
            if (newContentLl == null) {
                break missingId;
            }

            id = R.id.newTrendListUserInfoLl;
            LinearLayout newTrendListUserInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (newTrendListUserInfoLl == null) {
                break missingId;
            }

            id = R.id.operatorBtnLl;
            LinearLayout operatorBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (operatorBtnLl == null) {
                break missingId;
            }

            // No lookup is needed for root, so it can never be the missing view; the cast throws
            // ClassCastException if the layout's root is not an ETADLayout, before trendV2RootCl
            // is checked.
            ETADLayout root = (ETADLayout) rootView;

            id = R.id.trendV2RootCl;
            ConstraintLayout trendV2RootCl = ViewBindings.findChildViewById(rootView, id);
            if (trendV2RootCl == null) {
                break missingId;
            }

            // This cast repeats the earlier one, and both yield the same object.
            return new ItemTrendV2ContentBinding((ETADLayout) rootView, fastCommentPopSpace, flImage,
                    newContentLl, newTrendListUserInfoLl, operatorBtnLl, root, trendV2RootCl);
        }
        // For example, if fl_image is absent, the exception message ends with id/fl_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
