/*
 * Binds an incoming message row with avatar: the root ConstraintLayout, a container for the
 * message body, a spacer, the avatar, a status image, a progress bar and four texts for gender,
 * status, nickname and post time. Both inflate overloads end in bind, so the binding is always
 * produced by the same lookup chain. bind resolves the nine children in declaration order, nesting
 * each check inside the previous one, and only the innermost branch builds the binding. Any miss
 * drops to a single throw that names the ID held in i at that moment.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.im.R;

/**
 * View binding for an incoming message item with avatar
 */
public final class MessageWithAvatarInBinding implements ViewBinding {
    /**
     * Returned by both getRoot and getRootLayout; the latter keeps the ConstraintLayout type for
     * callers that need it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout flMsgContainer;

    @NonNull
    public final Space imMessageOppositeAvatarSpace;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatImageView ivUserBlockMsgStatus;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvMessageStatus;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvPostTime;

    @NonNull
    public static MessageWithAvatarInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageWithAvatarInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so a true value with a null parent
        // throws NullPointerException at addView rather than inside the inflater.
        View root = inflater.inflate(R.layout.list_item_message_with_avatar_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public MessageWithAvatarInBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout flMsgContainer,
            @NonNull Space imMessageOppositeAvatarSpace, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView ivUserBlockMsgStatus, @NonNull ProgressBar progress,
            @NonNull TextView tvGender, @NonNull TextView tvMessageStatus, @NonNull TextView tvNick,
            @NonNull TextView tvPostTime) {
        this.root = root;
        this.flMsgContainer = flMsgContainer;
        this.imMessageOppositeAvatarSpace = imMessageOppositeAvatarSpace;
        this.ivAvatar = ivAvatar;
        this.ivUserBlockMsgStatus = ivUserBlockMsgStatus;
        this.progress = progress;
        this.tvGender = tvGender;
        this.tvMessageStatus = tvMessageStatus;
        this.tvNick = tvNick;
        this.tvPostTime = tvPostTime;
    }

    @NonNull
    public static MessageWithAvatarInBinding bind(@NonNull View view) {
        // Each lookup reassigns i before searching, so the throw below reports the view that was
        // just tried. For example, if progress is absent, i equals R.id.progress and tv_gender
        // through tv_post_time are skipped.
        int i = R.id.fl_msg_container;
        RelativeLayout flMsgContainer = ViewBindings.findChildViewById(view, i);
        if (flMsgContainer != null) {
            // This ID is camel case in the layout, unlike the snake case IDs around it, so it is
            // referenced as R.id.imMessageOppositeAvatarSpace.
            i = R.id.imMessageOppositeAvatarSpace;
            Space imMessageOppositeAvatarSpace = ViewBindings.findChildViewById(view, i);
            if (imMessageOppositeAvatarSpace != null) {
                i = R.id.iv_avatar;
                AvatarView ivAvatar = ViewBindings.findChildViewById(view, i);
                if (ivAvatar != null) {
                    i = R.id.iv_user_block_msg_status;
                    AppCompatImageView ivUserBlockMsgStatus = ViewBindings.findChildViewById(view, i);
                    if (ivUserBlockMsgStatus != null) {
                        i = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, i);
                        if (progress != null) {
                            i = R.id.tv_gender;
                            TextView tvGender = ViewBindings.findChildViewById(view, i);
                            if (tvGender != null) {
                                i = R.id.tv_message_status;
                                TextView tvMessageStatus = ViewBindings.findChildViewById(view, i);
                                if (tvMessageStatus != null) {
                                    i = R.id.tv_nick;
                                    TextView tvNick = ViewBindings.findChildViewById(view, i);
                                    if (tvNick != null) {
                                        i = R.id.tv_post_time;
                                        TextView tvPostTime = ViewBindings.findChildViewById(view, i);
                                        if (tvPostTime != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // cast requires view to be the ConstraintLayout root
                                            // of list_item_message_with_avatar_in.
                                            return new MessageWithAvatarInBinding((ConstraintLayout) view, flMsgContainer, imMessageOppositeAvatarSpace, ivAvatar, ivUserBlockMsgStatus, progress, tvGender, tvMessageStatus, tvNick, tvPostTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup in the chain above. Nothing is constructed, so
        // callers never hold a partly bound row.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
