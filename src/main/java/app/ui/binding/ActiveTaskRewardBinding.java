/*
 * Binds a reward item layout to typed fields. inflate builds the view tree from the layout and
 * hands it to bind. bind finds the count text and the icon by id and stores them with the root in
 * final fields. Callers then use those fields or getRoot and need no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ActiveTaskRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView rewardCountTv;

    @NonNull
    public final NetImageView rewardIconIv;

    @NonNull
    public static ActiveTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false so that parent only supplies layout
        // parameters. Attaching is done by hand below, so passing true for attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_active_task_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveTaskRewardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still set to the
        // view that was not found. Reaching the return means every required view was found.
        missingId: {
            id = R.id.reward_count_tv;
            TextView rewardCountTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardCountTv == null) {
                break missingId;
            }

            id = R.id.reward_icon_iv;
            NetImageView rewardIconIv = ViewBindings.findChildViewById(rootView, id);
            if (rewardIconIv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of the missing-view exception.
            return new ActiveTaskRewardBinding((ConstraintLayout) rootView, rewardCountTv,
                    rewardIconIv);
        }
        // getResourceName returns the full package:type/entry name. If the count text is found but
        // the icon is not, id is still R.id.reward_icon_iv and the message names the icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ActiveTaskRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView rewardCountTv, @NonNull NetImageView rewardIconIv) {
        this.rootLayout = rootView;
        this.rewardCountTv = rewardCountTv;
        this.rewardIconIv = rewardIconIv;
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
