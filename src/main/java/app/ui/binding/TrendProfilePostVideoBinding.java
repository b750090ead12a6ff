/*
 * Binds the item_trend_profile_post_video layout, whose root is an ETADLayout containing four
 * LinearLayouts, a ConstraintLayout and two TextViews. bind resolves seven child IDs in order,
 * takes the root itself as one more reference, then builds the instance. A missing child ends in a
 * NullPointerException naming its ID. The root is exposed twice, as rootLayout and as etadRoot,
 * and both hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class TrendProfilePostVideoBinding implements ViewBinding {
    @NonNull
    public final ETADLayout rootLayout;

    @NonNull
    public final LinearLayout trendContentLl;

    @NonNull
    public final LinearLayout trendPraiseCommentLl;

    /**
     * This is the root view itself, not a child found by ID, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ETADLayout etadRoot;

    @NonNull
    public final LinearLayout trendListCommentLl;

    @NonNull
    public final ConstraintLayout trendV2RootCl;

    @NonNull
    public final TextView userTrendListDateTv;

    @NonNull
    public final LinearLayout userTrendListTimeLl;

    @NonNull
    public final TextView userTrendListTimeTv;

    @NonNull
    public static TrendProfilePostVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TrendProfilePostVideoBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true the view is added by
        // hand and parent must be non-null.
        View root = layoutInflater.inflate(R.layout.item_trend_profile_post_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public TrendProfilePostVideoBinding(@NonNull ETADLayout rootLayout,
            @NonNull LinearLayout trendContentLl, @NonNull LinearLayout trendPraiseCommentLl,
            @NonNull ETADLayout etadRoot, @NonNull LinearLayout trendListCommentLl,
            @NonNull ConstraintLayout trendV2RootCl, @NonNull TextView userTrendListDateTv,
            @NonNull LinearLayout userTrendListTimeLl, @NonNull TextView userTrendListTimeTv) {
        this.rootLayout = rootLayout;
        this.trendContentLl = trendContentLl;
        this.trendPraiseCommentLl = trendPraiseCommentLl;
        this.etadRoot = etadRoot;
        this.trendListCommentLl = trendListCommentLl;
        this.trendV2RootCl = trendV2RootCl;
        this.userTrendListDateTv = userTrendListDateTv;
        this.userTrendListTimeLl = userTrendListTimeLl;
        this.userTrendListTimeTv = userTrendListTimeTv;
    }

    @NonNull
    public ETADLayout getRootLayout() {
        // Same object as getRoot and etadRoot, typed as ETADLayout.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TrendProfilePostVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup but not for etadRoot, so a missing view is always
        // reported by the ID of a real lookup.
        missingId: {
            id = R.id.item_trend_content_ll;
            LinearLayout trendContentLl = ViewBindings.findChildViewById(rootView, id);
            if (trendContentLl == null) {
                break missingId;
            }

            id = R.id.item_trend_praise_comment_ll;
            LinearLayout trendPraiseCommentLl = ViewBindings.findChildViewById(rootView, id);
            if (trendPraiseCommentLl == null) {
                break missingId;
            }

            // A cast rather than a lookup, so it cannot trigger the missing-ID path. It throws
            // ClassCastException if the root is not an ETADLayout, but only after the first two
            // lookups have succeeded.
            ETADLayout etadRoot = (ETADLayout) rootView;

            id = R.id.trend_list_comment_ll;
            LinearLayout trendListCommentLl = ViewBindings.findChildViewById(rootView, id);
            if (trendListCommentLl == null) {
                break missingId;
            }

            id = R.id.trendV2RootCl;
            ConstraintLayout trendV2RootCl = ViewBindings.findChildViewById(rootView, id);
            if (trendV2RootCl == null) {
                break missingId;
            }

            id = R.id.user_trend_list_date_tv;
            TextView userTrendListDateTv = ViewBindings.findChildViewById(rootView, id);
            if (userTrendListDateTv == null) {
                break missingId;
            }

            id = R.id.user_trend_list_time_ll;
            LinearLayout userTrendListTimeLl = ViewBindings.findChildViewById(rootView, id);
            if (userTrendListTimeLl == null) {
                break missingId;
            }

            id = R.id.user_trend_list_time_tv;
            TextView userTrendListTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (userTrendListTimeTv == null) {
                break missingId;
            }

            // rootView is cast again here, so together with etadRoot both fields refer to the one
            // root.
            return new TrendProfilePostVideoBinding((ETADLayout) rootView, trendContentLl,
                    trendPraiseCommentLl, etadRoot, trendListCommentLl, trendV2RootCl,
                    userTrendListDateTv, userTrendListTimeLl, userTrendListTimeTv);
        }
        // For example, if user_trend_list_date_tv is absent, the four earlier lookups pass, id is
        // left at that ID, and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
