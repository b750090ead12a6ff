/*
 * Holds typed references to the views of the dialog_recall layout, so callers reach each view
 * through a field instead of repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which callers can also use on a tree they inflated themselves. bind resolves
 * seventeen child ids one after another and runs the constructor only when every lookup has
 * returned a view. The first null lookup stops the chain and raises a NullPointerException that
 * names that id. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecallDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomBgView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView hoursTv;

    @NonNull
    public final ImageView loginGetBt;

    @NonNull
    public final LinearLayoutCompat loginRewardListView;

    @NonNull
    public final TextView minsTv;

    @NonNull
    public final TextView rechargeDescTv;

    @NonNull
    public final ImageView rechargeGetBt;

    @NonNull
    public final LinearLayout rechargeRewardListView;

    @NonNull
    public final TextView secsTv;

    @NonNull
    public final Space spaceHolder;

    @NonNull
    public final ImageView title1View;

    @NonNull
    public final ImageView title2View;

    @NonNull
    public final ImageView title3View;

    @NonNull
    public final LinearLayout tmRewardListView;

    @NonNull
    public final LinearLayoutCompat tmRewardView;

    @NonNull
    public final View topBgView;

    /**
     * Stores each argument as given, without checks. Going through bind ensures every argument was
     * found under rootView and is non-null.
     */
    public RecallDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBgView,
            @NonNull ImageView closeIv, @NonNull TextView hoursTv, @NonNull ImageView loginGetBt,
            @NonNull LinearLayoutCompat loginRewardListView, @NonNull TextView minsTv,
            @NonNull TextView rechargeDescTv, @NonNull ImageView rechargeGetBt,
            @NonNull LinearLayout rechargeRewardListView, @NonNull TextView secsTv,
            @NonNull Space spaceHolder, @NonNull ImageView title1View, @NonNull ImageView title2View,
            @NonNull ImageView title3View, @NonNull LinearLayout tmRewardListView,
            @NonNull LinearLayoutCompat tmRewardView, @NonNull View topBgView) {
        this.rootView = rootView;
        this.bottomBgView = bottomBgView;
        this.closeIv = closeIv;
        this.hoursTv = hoursTv;
        this.loginGetBt = loginGetBt;
        this.loginRewardListView = loginRewardListView;
        this.minsTv = minsTv;
        this.rechargeDescTv = rechargeDescTv;
        this.rechargeGetBt = rechargeGetBt;
        this.rechargeRewardListView = rechargeRewardListView;
        this.secsTv = secsTv;
        this.spaceHolder = spaceHolder;
        this.title1View = title1View;
        this.title2View = title2View;
        this.title3View = title3View;
        this.tmRewardListView = tmRewardListView;
        this.tmRewardView = tmRewardView;
        this.topBgView = topBgView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root typed as View, as ViewBinding requires. getRootLayout returns the same
        // object with its concrete type.
        return rootView;
    }

    @NonNull
    public static RecallDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent. The inflater therefore has no parent to build LayoutParams from for
        // the root's layout_* attributes, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view. A non-null parent is still used to
        // build the root's LayoutParams, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_recall, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static RecallDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup tried. When a lookup fails, control drops out
        // of every enclosing if to the throw at the end with id still set, and that is how the
        // message names the failing view.
        int id;
        id = R.id.bottom_bg_view;
        // findChildViewById is generic, so the declared type of each local fixes the cast. The
        // order of these lookups decides which id is reported when several are missing. For
        // example, with close_iv and mins_tv both absent, the chain stops at close_iv, and only
        // close_iv appears in the message.
        View bottomBgView = ViewBindings.findChildViewById(rootView, id);
        if (bottomBgView != null) {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv != null) {
                id = R.id.hours_tv;
                TextView hoursTv = ViewBindings.findChildViewById(rootView, id);
                if (hoursTv != null) {
                    id = R.id.login_get_bt;
                    ImageView loginGetBt = ViewBindings.findChildViewById(rootView, id);
                    if (loginGetBt != null) {
                        id = R.id.login_reward_list_view;
                        LinearLayoutCompat loginRewardListView = ViewBindings.findChildViewById(rootView, id);
                        if (loginRewardListView != null) {
                            id = R.id.mins_tv;
                            TextView minsTv = ViewBindings.findChildViewById(rootView, id);
                            if (minsTv != null) {
                                id = R.id.recharge_desc_tv;
                                TextView rechargeDescTv = ViewBindings.findChildViewById(rootView, id);
                                if (rechargeDescTv != null) {
                                    id = R.id.recharge_get_bt;
                                    ImageView rechargeGetBt = ViewBindings.findChildViewById(rootView, id);
                                    if (rechargeGetBt != null) {
                                        id = R.id.recharge_reward_list_view;
                                        LinearLayout rechargeRewardListView = ViewBindings.findChildViewById(rootView, id);
                                        if (rechargeRewardListView != null) {
                                            id = R.id.secs_tv;
                                            TextView secsTv = ViewBindings.findChildViewById(rootView, id);
                                            if (secsTv != null) {
                                                id = R.id.space_holder;
                                                Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
                                                if (spaceHolder != null) {
                                                    id = R.id.title1_view;
                                                    ImageView title1View = ViewBindings.findChildViewById(rootView, id);
                                                    if (title1View != null) {
                                                        id = R.id.title2_view;
                                                        ImageView title2View = ViewBindings.findChildViewById(rootView, id);
                                                        if (title2View != null) {
                                                            id = R.id.title3_view;
                                                            ImageView title3View = ViewBindings.findChildViewById(rootView, id);
                                                            if (title3View != null) {
                                                                id = R.id.tm_reward_list_view;
                                                                LinearLayout tmRewardListView = ViewBindings.findChildViewById(rootView, id);
                                                                if (tmRewardListView != null) {
                                                                    id = R.id.tm_reward_view;
                                                                    LinearLayoutCompat tmRewardView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tmRewardView != null) {
                                                                        id = R.id.top_bg_view;
                                                                        View topBgView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (topBgView != null) {
                                                                            // The cast runs only after all seventeen lookups
                                                                            // have passed. A root that is not a ConstraintLayout
                                                                            // therefore fails with ClassCastException, not with
                                                                            // the missing-view message.
                                                                            return new RecallDialogBinding((ConstraintLayout) rootView, bottomBgView,
                                                                                    closeIv, hoursTv, loginGetBt, loginRewardListView, minsTv, rechargeDescTv,
                                                                                    rechargeGetBt, rechargeRewardListView, secsTv, spaceHolder, title1View,
                                                                                    title2View, title3View, tmRewardListView, tmRewardView, topBgView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, typed as ConstraintLayout so callers need no cast.
        return rootView;
    }
}
