/*
 * Binds item_song_task. inflate builds the view tree, bind looks up five required children in
 * order, and the constructor stores them with the root. A missing child ends bind with an
 * exception naming its ID instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class SongTaskItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as TextView despite the bt prefix, so any button behavior goes through TextView and
     * View methods such as click listeners.
     */
    @NonNull
    public final TextView btOperate;

    @NonNull
    public final ImageView highDecorateIv;

    @NonNull
    public final TextView rewardCountTv;

    /**
     * Holds a NetImageView, so bind fails with ClassCastException if the view under reward_icon_iv
     * is another type.
     */
    @NonNull
    public final NetImageView rewardIconIv;

    @NonNull
    public final TextView taskNameTv;

    @NonNull
    public static SongTaskItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongTaskItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false so the item root is returned. The separate addView needs a
        // non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.item_song_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public SongTaskItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView btOperate,
            @NonNull final ImageView highDecorateIv,
            @NonNull final TextView rewardCountTv,
            @NonNull final NetImageView rewardIconIv,
            @NonNull final TextView taskNameTv
    ) {
        this.rootView = rootView;
        this.btOperate = btOperate;
        this.highDecorateIv = highDecorateIv;
        this.rewardCountTv = rewardCountTv;
        this.rewardIconIv = rewardIconIv;
        this.taskNameTv = taskNameTv;
    }

    @NonNull
    public static SongTaskItemBinding bind(@NonNull final View rootView) {
        // A failed check skips the remaining lookups and falls through to the throw, with id set
        // to the view just tried. With bt_operate and high_decorate_iv present and reward_count_tv
        // absent, the message names reward_count_tv.
        int id = R.id.bt_operate;
        TextView btOperate = ViewBindings.findChildViewById(rootView, R.id.bt_operate);
        if (btOperate != null) {
            id = R.id.high_decorate_iv;
            ImageView highDecorateIv = ViewBindings.findChildViewById(rootView, R.id.high_decorate_iv);
            if (highDecorateIv != null) {
                id = R.id.reward_count_tv;
                TextView rewardCountTv = ViewBindings.findChildViewById(rootView, R.id.reward_count_tv);
                if (rewardCountTv != null) {
                    id = R.id.reward_icon_iv;
                    NetImageView rewardIconIv = ViewBindings.findChildViewById(rootView, R.id.reward_icon_iv);
                    if (rewardIconIv != null) {
                        id = R.id.task_name_tv;
                        TextView taskNameTv = ViewBindings.findChildViewById(rootView, R.id.task_name_tv);
                        if (taskNameTv != null) {
                            // rootView is cast to ConstraintLayout only here, after every lookup
                            // succeeds.
                            return new SongTaskItemBinding((ConstraintLayout) rootView, btOperate, highDecorateIv, rewardCountTv, rewardIconIv, taskNameTv);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The same object as getRoot, returned with its concrete type.
     */
    @NonNull
    public ConstraintLayout getContainer() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
