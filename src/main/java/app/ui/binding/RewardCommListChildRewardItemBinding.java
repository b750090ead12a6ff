/*
 * Binds a small item layout holding a LinearLayout and a TextView inside a ConstraintLayout root.
 * Both inflate overloads end in bind, which looks up rewardRankLl and then rewardRankTxt among the
 * children of the root and stops at the first one absent. On success the three views are stored in
 * final fields that never change.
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

public final class RewardCommListChildRewardItemBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final LinearLayout rewardRankLayout;

@NonNull
public final TextView rewardRankText;

@NonNull
public static RewardCommListChildRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static RewardCommListChildRewardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the root is added to it separately, so inflate
    // returns the item root.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.attach_dialog_reward_comm_list_child_reward_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public RewardCommListChildRewardItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayout rewardRankLayout, @NonNull TextView rewardRankText) {
    this.rootLayout = rootLayout;
    this.rewardRankLayout = rewardRankLayout;
    this.rewardRankText = rewardRankText;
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

@NonNull
public static RewardCommListChildRewardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // Each lookup searches the whole subtree below rootView, so rewardRankTxt is found whether
        // or not it sits inside rewardRankLl.
        id = cn.lannenia.sweet.R.id.rewardRankLl;
        LinearLayout rewardRankLayout = ViewBindings.findChildViewById(rootView, id);
        if (rewardRankLayout == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.rewardRankTxt;
        TextView rewardRankText = ViewBindings.findChildViewById(rootView, id);
        if (rewardRankText == null) {
            break missingId;
        }

        return new RewardCommListChildRewardItemBinding((ConstraintLayout) rootView,
            rewardRankLayout, rewardRankText);
    }
    // An id that these Resources do not know makes getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
