/*
 * Binds the dialog_chat_room_top_msg layout: an avatar, a wealth image and three text views inside
 * a ConstraintLayout root. Callers either inflate through one of the two inflate overloads or hand
 * an existing root to bind. Every path ends in bind, which resolves the five children in a fixed
 * order. It returns a holder only when all five are present, and otherwise throws a
 * NullPointerException naming the first absent ID.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ChatRoomTopMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final NetImageView ivWealth;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNick;

  public ChatRoomTopMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull NetImageView ivWealth,
      @NonNull TextView tvContent, @NonNull TextView tvGender, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivWealth = ivWealth;
    this.tvContent = tvContent;
    this.tvGender = tvGender;
    this.tvNick = tvNick;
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
  public static ChatRoomTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and the
    // explicit addView below is the one place where attachment happens.
    View root = inflater.inflate(R.layout.dialog_chat_room_top_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTopMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss. If both iv_wealth and tv_gender are
    // absent, id still equals R.id.iv_wealth when the block is left, and only that name appears in
    // the exception.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth;
      NetImageView ivWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivWealth == null) {
        break missingId;
      }

      // This ID and the tv_nick ID come from cn.dorlalin.rtc.R, while the other lookups use this
      // module's R.
      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a ConstraintLayout fails
      // with ClassCastException, after all five children were found.
      return new ChatRoomTopMsgBinding((ConstraintLayout) rootView, ivAvatar, ivWealth, tvContent,
          tvGender, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
