/*
 * Holds the views of one layout_praise_user_item row. inflate creates the row and hands it to
 * bind. bind finds the avatar and three text views and reuses the root itself as infoLayout, and
 * any null lookup becomes a NullPointerException naming that id.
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

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

/**
 * 点赞用户条目
 */
public final class PraiseUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * This is not looked up by id: bind assigns it the root cast to ConstraintLayout, so it is the
     * same object as rootView.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView nickNameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userInfoTv;

    public PraiseUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ConstraintLayout infoLayout,
            @NonNull TextView nickNameTv, @NonNull TextView timeTv,
            @NonNull TextView userInfoTv) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.nickNameTv = nickNameTv;
        this.timeTv = timeTv;
        this.userInfoTv = userInfoTv;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PraiseUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PraiseUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching only on request lets a list adapter pass
        // its parent for layout params without adding the row twice.
        View root = inflater.inflate(R.layout.layout_praise_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PraiseUserItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // The view is found by iv_avatar, not by the field's name, so a change to that id in
            // the XML must be made here as well.
            id = R.id.iv_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // No null check is needed here. The cast either succeeds or throws ClassCastException
            // before tv_nick_name or any later id is tried.
            ConstraintLayout infoLayout = (ConstraintLayout) rootView;

            id = R.id.tv_nick_name;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            // This id comes from cn.lannenia.im.R, not the app's R. The layout must use that same id
            // resource or the lookup returns null.
            id = cn.lannenia.im.R.id.tv_time;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.user_info_tv;
            TextView userInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (userInfoTv == null) {
                break missingId;
            }

            return new PraiseUserItemBinding((ConstraintLayout) rootView, avatarView, infoLayout,
                    nickNameTv, timeTv, userInfoTv);
        }
        // The message names the first id whose lookup returned null. The tv_time id resolves
        // through the other package's resources, so it is still given its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
