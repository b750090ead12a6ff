/*
 * Gives typed access to the views of an incoming group chat message row: a frame that hosts the
 * message body, the avatar, a progress bar, status, nickname and post-time texts, a role icon and
 * a tags layout. inflate builds the row layout and forwards its root to bind. bind resolves all
 * eight children by ID before constructing the holder, so a holder never exists with a missing
 * view. The fields are final and set once in the constructor.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.im.R;

public final class GroupChatMessageInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final NetImageView roleIcon;

  @NonNull
  public final LinearLayout tagsLayout;

  public GroupChatMessageInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout msgContainer, @NonNull AvatarView avatar, @NonNull ProgressBar progress,
      @NonNull TextView messageStatus, @NonNull TextView nick, @NonNull TextView postTime,
      @NonNull NetImageView roleIcon, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
    this.avatar = avatar;
    this.progress = progress;
    this.messageStatus = messageStatus;
    this.nick = nick;
    this.postTime = postTime;
    this.roleIcon = roleIcon;
    this.tagsLayout = tagsLayout;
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
  public static GroupChatMessageInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root receives no layout parameters from a container and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatMessageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.list_item_group_chat_message_base_in, parent, false);
    if (attachToRoot) {
      // The inflater is always called with attach false, so attaching is done by hand here, adding
      // the root with the layout parameters the inflater derived from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatMessageInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_msg_container;
      FrameLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      // The checks run in declaration order, so if the message container and avatar were both
      // absent, only fl_msg_container appears in the exception.
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_message_status;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.tv_post_time;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.userRoleIv;
      NetImageView roleIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.userTagsLl;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new GroupChatMessageInBinding((ConstraintLayout) rootView, msgContainer, avatar,
          progress, messageStatus, nick, postTime, roleIcon, tagsLayout);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
