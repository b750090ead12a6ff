/*
 * Holds typed references to the views of the reward dialog layout so callers avoid repeated id
 * lookups. A caller either uses inflate, which builds the view tree and passes its root to bind,
 * or calls bind on a tree that already exists. bind resolves every required child and either
 * returns a binding or throws. All fields are final and point into that one view tree.
 */
package app.ui.binding;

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

public final class GameRewardDialogBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts the view it is given to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout rewardFrame;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView rewardIv;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView rewardDescTv;

    @NonNull
    public final TextView rewardNameTv;

    @NonNull
    public static GameRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's XML layout attributes become layout params, but
        // attaching stays false so inflate returns the root itself and not the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_game_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the views as given with no checks; only bind ensures that all of them came from one
     * tree.
     */
    public GameRewardDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout rewardFrame, @NonNull ImageView closeIv,
            @NonNull ImageView rewardIv, @NonNull ImageView titleIv, @NonNull TextView confirmTv,
            @NonNull TextView contentTv, @NonNull TextView rewardDescTv,
            @NonNull TextView rewardNameTv) {
        this.rootView = rootView;
        this.rewardFrame = rewardFrame;
        this.closeIv = closeIv;
        this.rewardIv = rewardIv;
        this.titleIv = titleIv;
        this.confirmTv = confirmTv;
        this.contentTv = contentTv;
        this.rewardDescTv = rewardDescTv;
        this.rewardNameTv = rewardNameTv;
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
    public static GameRewardDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        // Each lookup writes id before searching, and a null result leaves this block for the
        // throw below, so reaching the return means all eight views were found. For example, if
        // flReward is found but ivClose is missing, id still holds ivClose and the message names
        // it.
        missingId: {
            id = R.id.flReward;
            FrameLayout rewardFrame = ViewBindings.findChildViewById(rootView, id);
            if (rewardFrame == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.ivReward;
            ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
            if (rewardIv == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.tvRewardDesc;
            TextView rewardDescTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardDescTv == null) {
                break missingId;
            }

            id = R.id.tvRewardName;
            TextView rewardNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardNameTv == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new GameRewardDialogBinding((ConstraintLayout) rootView, rewardFrame, closeIv,
                    rewardIv, titleIv, confirmTv, contentTv, rewardDescTv, rewardNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
