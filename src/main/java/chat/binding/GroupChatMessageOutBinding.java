/*
 * Gives typed access to the views of an outgoing group chat message row. It binds the same eight
 * IDs as the incoming row plus userTagsFl, kept as tagsFrame, for nine required children in all.
 * As with the other row bindings, inflate hands the inflated root to bind. bind either returns a
 * fully populated holder or throws for the first missing ID, so callers can treat every field as
 * present.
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

public final class GroupChatMessageOutBinding implements ViewBinding {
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

  /**
   * Present only in the outgoing binding; its lookup comes just before userTagsLl, so if both are
   * missing the frame's ID is the one reported.
   */
  @NonNull
  public final FrameLayout tagsFrame;

  @NonNull
  public final LinearLayout tagsLayout;

  public GroupChatMessageOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout msgContainer, @NonNull AvatarView avatar, @NonNull ProgressBar progress,
      @NonNull TextView messageStatus, @NonNull TextView nick, @NonNull TextView postTime,
      @NonNull NetImageView roleIcon, @NonNull FrameLayout tagsFrame,
      @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
    this.avatar = avatar;
    this.progress = progress;
    this.messageStatus = messageStatus;
    this.nick = nick;
    this.postTime = postTime;
    this.roleIcon = roleIcon;
    this.tagsFrame = tagsFrame;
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
  public static GroupChatMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatMessageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Uses the outgoing row layout; inflating with a parent lets the inflater derive layout
    // parameters from it without attaching.
    View root = inflater.inflate(R.layout.list_item_group_chat_message_base_out, parent, false);
    // When true the parent must be non-null, because addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatMessageOutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and never after, so on any break it equals the ID of the
    // view that was not found.
    missingId: {
      id = R.id.fl_msg_container;
      FrameLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.userTagsFl;
      FrameLayout tagsFrame = ViewBindings.findChildViewById(rootView, id);
      if (tagsFrame == null) {
        break missingId;
      }

      id = R.id.userTagsLl;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; several are TextViews, so swapping nick and
      // postTime, for example, would compile and bind the wrong views.
      return new GroupChatMessageOutBinding((ConstraintLayout) rootView, msgContainer, avatar,
          progress, messageStatus, nick, postTime, roleIcon, tagsFrame, tagsLayout);
    }
    // Only reached by a break out of the block, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
