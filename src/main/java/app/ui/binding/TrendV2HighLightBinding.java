/*
 * Binds a highlighted feed item whose root is an ETADLayout. inflate loads the item layout, and
 * bind looks up five required children by ID, failing with the resource name of the first one
 * absent. The root is referenced twice, as etadRoot for getRoot and as etadLayout, both from casts
 * of the same view. Each lookup records its ID before searching, so the labeled block can report
 * it after a break.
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
 * 动态 v2 高亮
 */
public final class TrendV2HighLightBinding implements ViewBinding {
    @NonNull
    public final ETADLayout etadRoot;

    @NonNull
    public final Space fastCommentSpace;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final LinearLayout operatorBtnLayout;

    /**
     * The same object as etadRoot, because bind casts the root view a second time to fill it.
     */
    @NonNull
    public final ETADLayout etadLayout;

    @NonNull
    public final ConstraintLayout trendRootLayout;

    public TrendV2HighLightBinding(@NonNull ETADLayout etadRoot, @NonNull Space fastCommentSpace,
            @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayout userInfoLayout,
            @NonNull LinearLayout operatorBtnLayout, @NonNull ETADLayout etadLayout,
            @NonNull ConstraintLayout trendRootLayout) {
        this.etadRoot = etadRoot;
        this.fastCommentSpace = fastCommentSpace;
        this.contentLayout = contentLayout;
        this.userInfoLayout = userInfoLayout;
        this.operatorBtnLayout = operatorBtnLayout;
        this.etadLayout = etadLayout;
        this.trendRootLayout = trendRootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return etadRoot;
    }

    @NonNull
    public ETADLayout getEtadRoot() {
        return etadRoot;
    }

    @NonNull
    public static TrendV2HighLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendV2HighLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation, and the parent only supplies layout params.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_trend_v2_high_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendV2HighLightBinding bind(@NonNull View rootView) {
        // Names the ID being looked up, and after a break it identifies the missing view. For
        // example, if operatorBtnLl is absent, id still holds R.id.operatorBtnLl and the message
        // carries its name.
        int id;
        missingId: {
            id = R.id.fastCommentPopSpace;
            Space fastCommentSpace = ViewBindings.findChildViewById(rootView, id);
            if (fastCommentSpace == null) {
                break missingId;
            }

            id = R.id.newContentLl;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.newTrendListUserInfoLl;
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.operatorBtnLl;
            LinearLayout operatorBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (operatorBtnLayout == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not an ETADLayout throws
            // ClassCastException only after the first four children were found, and before
            // trendV2RootCl is checked.
            ETADLayout etadLayout = (ETADLayout) rootView;

            id = R.id.trendV2RootCl;
            // trendV2RootCl is searched below the root, so this ConstraintLayout is a descendant
            // distinct from etadRoot.
            ConstraintLayout trendRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (trendRootLayout == null) {
                break missingId;
            }

            return new TrendV2HighLightBinding((ETADLayout) rootView, fastCommentSpace, contentLayout,
                    userInfoLayout, operatorBtnLayout, etadLayout, trendRootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
