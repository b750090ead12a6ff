/*
 * Binds a sender-side message row, list_item_message_with_avatar_out, whose root is a
 * ConstraintLayout. The row holds the message container, the avatar, the nickname, gender and
 * time, and the send, read and block status views. inflate builds the tree and passes it to bind.
 * bind looks up ten required children one by one and stops at the first missing one with a
 * NullPointerException naming its id. The constructor stores each view once, after which callers
 * reach the views directly without further searches.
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
 * 消息发送方，带头像
 */
public final class MessageWithAvatarOutBinding implements ViewBinding {
  /**
   * The layout root; getRoot and getRootView both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 消息内容
   */
  @NonNull
  public final RelativeLayout msgContainer;

  /**
   * 对方头像占位
   */
  @NonNull
  public final Space oppositeAvatarSpace;

  /**
   * The avatar view, looked up with R.id.iv_avatar.
   */
  @NonNull
  public final AvatarView avatar;

  /**
   * 被拉黑发送状态
   */
  @NonNull
  public final AppCompatImageView userBlockMsgStatusIv;

  /**
   * 进度条
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * 已读未读
   */
  @NonNull
  public final TextView readStatusTv;

  /**
   * 性别
   */
  @NonNull
  public final TextView genderTv;

  /**
   * 消息发送状态
   */
  @NonNull
  public final TextView messageStatusTv;

  /**
   * 用户昵称
   */
  @NonNull
  public final TextView nickTv;

  /**
   * 用户发消息时间
   */
  @NonNull
  public final TextView postTimeTv;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them straight through.
   */
  public MessageWithAvatarOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout msgContainer, @NonNull Space oppositeAvatarSpace,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView userBlockMsgStatusIv,
      @NonNull ProgressBar progress, @NonNull TextView readStatusTv, @NonNull TextView genderTv,
      @NonNull TextView messageStatusTv, @NonNull TextView nickTv, @NonNull TextView postTimeTv) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
    this.oppositeAvatarSpace = oppositeAvatarSpace;
    this.avatar = avatar;
    this.userBlockMsgStatusIv = userBlockMsgStatusIv;
    this.progress = progress;
    this.readStatusTv = readStatusTv;
    this.genderTv = genderTv;
    this.messageStatusTv = messageStatusTv;
    this.nickTv = nickTv;
    this.postTimeTv = postTimeTv;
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
  public static MessageWithAvatarOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageWithAvatarOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only supplies layout params; the row is
    // added to it below only when asked.
    View root = inflater.inflate(R.layout.list_item_message_with_avatar_out, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageWithAvatarOutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the view that was not found, and
    // the message below is built from that id.
    missingId: {
      id = R.id.fl_msg_container;
      RelativeLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      // Field and id names differ here and for several other views, e.g. oppositeAvatarSpace comes
      // from R.id.imMessageOppositeAvatarSpace and msgContainer from R.id.fl_msg_container, so
      // search by id when tracing a field into the layout.
      id = R.id.imMessageOppositeAvatarSpace;
      Space oppositeAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (oppositeAvatarSpace == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_user_block_msg_status;
      AppCompatImageView userBlockMsgStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (userBlockMsgStatusIv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.read_status_tv;
      TextView readStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (readStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.tv_message_status;
      TextView messageStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.tv_post_time;
      TextView postTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (postTimeTv == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new MessageWithAvatarOutBinding((ConstraintLayout) rootView, msgContainer,
          oppositeAvatarSpace, avatar, userBlockMsgStatusIv, progress, readStatusTv, genderTv,
          messageStatusTv, nickTv, postTimeTv);
    }
    // Converts the missing numeric id into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
