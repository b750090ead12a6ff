/*
 * Binds the views of a sign-in item layout, loaded from item_sign_in by the inflate overloads, to
 * typed fields. bind looks up eight required children by id in a fixed order, including a Group
 * and a nested ConstraintLayout. It then passes them with the root to the constructor. A child not
 * found stops the sequence and raises an exception with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemSignInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group helper from id group; it acts on the views it references rather
     * than drawing content.
     */
    @NonNull
    public final Group group;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View itemBgView;
    @NonNull
    public final NetImageView ivReward;
    @NonNull
    public final ImageView ivSignInStatus;
    /**
     * A ConstraintLayout child found by id sign_cs, distinct from rootView, which is the item's
     * own root.
     */
    @NonNull
    public final ConstraintLayout signCs;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvRewardDesc;
    @NonNull
    public final TextView tvRewardName;

    /**
     * Stores each view as given; bind supplies them in this parameter order.
     */
    public ItemSignInBinding( @NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull View itemBgView, @NonNull NetImageView ivReward, @NonNull ImageView ivSignInStatus, @NonNull ConstraintLayout signCs, @NonNull TextView tvDay, @NonNull TextView tvRewardDesc, @NonNull TextView tvRewardName ) {
        this.rootView = rootView;
        this.group = group;
        this.itemBgView = itemBgView;
        this.ivReward = ivReward;
        this.ivSignInStatus = ivSignInStatus;
        this.signCs = signCs;
        this.tvDay = tvDay;
        this.tvRewardDesc = tvRewardDesc;
        this.tvRewardName = tvRewardName;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because the view is attached by addView
     * after inflation rather than by the inflater.
     */
    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below; the first null breaks out, leaving id set to that
        // child's id for the error message.
        missingId: {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.item_bg_view;
            View itemBgView = ViewBindings.findChildViewById(rootView, id);
            if (itemBgView == null) {
                break missingId;
            }

            id = R.id.iv_reward;
            NetImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.iv_sign_in_status;
            ImageView ivSignInStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSignInStatus == null) {
                break missingId;
            }

            // Found by searching beneath rootView, so sign_cs must be a descendant of the root,
            // not the root itself.
            id = R.id.sign_cs;
            ConstraintLayout signCs = ViewBindings.findChildViewById(rootView, id);
            if (signCs == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            TextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            id = R.id.tv_reward_name;
            TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException.
            return new ItemSignInBinding((ConstraintLayout) rootView, group, itemBgView, ivReward,
                    ivSignInStatus, signCs, tvDay, tvRewardDesc, tvRewardName);
        }
        // Resource name of the missing id; for example, the message ends with id/tv_day when that
        // text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
