/*
 * Binds one list item layout whose root is an ETADLayout, exposing a Space, a LinearLayoutCompat,
 * two LinearLayouts and a nested ConstraintLayout. Either inflate overload ends in bind, which
 * resolves five children by id and takes the root itself by cast. The root is held twice, as
 * rootLayout and as analyticsLayout, so the two fields always name the same view.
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

public final class TrendV2VideoBinding implements ViewBinding {
@NonNull
public final ETADLayout rootLayout;

@NonNull
public final Space popSpace;

@NonNull
public final LinearLayoutCompat contentLayout;

@NonNull
public final LinearLayout userInfoLayout;

@NonNull
public final LinearLayout operatorLayout;

/**
 * Same object as rootLayout and getRoot; it is never looked up by id.
 */
@NonNull
public final ETADLayout analyticsLayout;

@NonNull
public final ConstraintLayout trendRootLayout;

@NonNull
public static TrendV2VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static TrendV2VideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout params during inflation; attaching, if requested,
    // follows as a separate addView.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.item_trend_v2_video, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public TrendV2VideoBinding(@NonNull ETADLayout rootLayout, @NonNull Space popSpace,
        @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayout userInfoLayout,
        @NonNull LinearLayout operatorLayout, @NonNull ETADLayout analyticsLayout,
        @NonNull ConstraintLayout trendRootLayout) {
    this.rootLayout = rootLayout;
    this.popSpace = popSpace;
    this.contentLayout = contentLayout;
    this.userInfoLayout = userInfoLayout;
    this.operatorLayout = operatorLayout;
    this.analyticsLayout = analyticsLayout;
    this.trendRootLayout = trendRootLayout;
}

@NonNull
public ETADLayout getRootLayout() {
    return rootLayout;
}

@Override
@NonNull
public View getRoot() {
    return rootLayout;
}

@NonNull
public static TrendV2VideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // Each id is assigned before its lookup so the failure path below can name it: with
        // fastCommentPopSpace absent, nothing else is looked up and the message names that id.
        id = cn.lannenia.sweet.R.id.fastCommentPopSpace;
        Space popSpace = ViewBindings.findChildViewById(rootView, id);
        if (popSpace == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.newContentLl;
        LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.newTrendListUserInfoLl;
        LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (userInfoLayout == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.operatorBtnLl;
        LinearLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (operatorLayout == null) {
            break missingId;
        }

        // Cast here, between lookups, because findChildViewById searches only the children and
        // cannot return rootView; a root of another type throws ClassCastException before
        // trendV2RootCl is even checked.
        ETADLayout analyticsLayout = (ETADLayout) rootView;

        // Checked last, so if this id and any earlier one are both absent, the earlier id is the
        // one reported.
        id = cn.lannenia.sweet.R.id.trendV2RootCl;
        ConstraintLayout trendRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (trendRootLayout == null) {
            break missingId;
        }

        // rootView is cast to ETADLayout a second time for the rootLayout argument; both casts
        // yield the same reference.
        return new TrendV2VideoBinding((ETADLayout) rootView, popSpace, contentLayout,
            userInfoLayout, operatorLayout, analyticsLayout, trendRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
