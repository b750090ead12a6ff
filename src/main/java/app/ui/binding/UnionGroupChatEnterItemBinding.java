/*
 * Binds a group chat entry item: a ConstraintLayout root holding an avatar, a nested status
 * layout, a type icon, a Space, a Lottie mic animation and five TextViews. inflate delegates to
 * bind, which resolves nine IDs in order, mostly from the app's R but one from another module's R.
 * bind throws, naming the first ID that yields no view. The root is stored twice, as rootLayout
 * and contentLayout.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class UnionGroupChatEnterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Same object as rootLayout and getRoot; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A distinct nested ConstraintLayout found by cs_voice_room_status, unlike contentLayout.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ImageView groupChatTypeIcon;

  @NonNull
  public final Space holderSpace;

  @NonNull
  public final LottieAnimationView micIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  /**
   * Filled from tv_voice_room_tag; the field name does not follow the ID, so search the layout by
   * that ID.
   */
  @NonNull
  public final TextView lantaRenTagText;

  @NonNull
  public static UnionGroupChatEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionGroupChatEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; a non-null parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.union_item_group_chat_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionGroupChatEnterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so a break reports the first missing view; with
    // holder_space missing, the message names it and the six later lookups are skipped.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot break out; the cast fails with
      // ClassCastException only for a non-ConstraintLayout root.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cs_voice_room_status;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.groupChatTypeIconIv;
      ImageView groupChatTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupChatTypeIcon == null) {
        break missingId;
      }

      id = R.id.holder_space;
      Space holderSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderSpace == null) {
        break missingId;
      }

      id = R.id.iv_icon_on_mike;
      // The view under iv_icon_on_mike must be a LottieAnimationView, or this assignment throws
      // ClassCastException.
      LottieAnimationView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_bt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // This ID is read from cn.lannenia.im.R rather than the app's R. The layout's view must carry
      // that same ID value.
      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_voice_room_tag;
      TextView lantaRenTagText = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenTagText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the five TextViews share a type, so
      // swapping two still compiles but binds the wrong views.
      return new UnionGroupChatEnterItemBinding((ConstraintLayout) rootView, avatarImage,
          contentLayout, statusLayout, groupChatTypeIcon, holderSpace, micIcon, hintText,
          messageText, nickNameText, timeText, lantaRenTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the references as given without any lookup or check; bind is the path that finds each
   * view first.
   */
  public UnionGroupChatEnterItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout statusLayout, @NonNull ImageView groupChatTypeIcon,
      @NonNull Space holderSpace, @NonNull LottieAnimationView micIcon, @NonNull TextView hintText,
      @NonNull TextView messageText, @NonNull TextView nickNameText, @NonNull TextView timeText,
      @NonNull TextView lantaRenTagText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.statusLayout = statusLayout;
    this.groupChatTypeIcon = groupChatTypeIcon;
    this.holderSpace = holderSpace;
    this.micIcon = micIcon;
    this.hintText = hintText;
    this.messageText = messageText;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
    this.lantaRenTagText = lantaRenTagText;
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
