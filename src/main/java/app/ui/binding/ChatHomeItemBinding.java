/*
 * Binds the voice_im_chat_home_item layout: a ConstraintLayout root holding an avatar, a
 * background image, a name text, an unread badge image and count text, and a NetImageView in the
 * lower right. inflate creates the view tree and hands it to bind, which looks up each required
 * view and throws with the missing view's resource name if any is absent. The root is exposed
 * twice, as rootView and as rootLayout, and bind makes both refer to the same object.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ChatHomeItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundedImageView avatarIv;

  @NonNull public final ImageView bgIv;

  @NonNull public final TextView nameTxt;

  /**
   * Not found by ID: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final RoundedImageView unReadIv;

  @NonNull public final TextView unReadTv;

  @NonNull public final NetImageView rightBottomIndexImg;

  /**
   * Assigns the eight views without checking them; only bind verifies that each required view was
   * found.
   */
  public ChatHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv, @NonNull TextView nameTxt,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView unReadIv,
      @NonNull TextView unReadTv, @NonNull NetImageView rightBottomIndexImg) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.nameTxt = nameTxt;
    this.rootLayout = rootLayout;
    this.unReadIv = unReadIv;
    this.unReadTv = unReadTv;
    this.rightBottomIndexImg = rightBottomIndexImg;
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
  public static ChatHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false here, a non-null parent only supplies layout params to the root;
    // adding it to the parent is left to the step below.
    View root = inflater.inflate(R.layout.voice_im_chat_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first null lookup, and id already holds that lookup's ID for
    // the message below. The lookups run in order, so a layout missing both imChatNameTxt and
    // rightBottomIndexImg reports only imChatNameTxt.
    missingId: {
      id = R.id.imChatAvatarIv;
      RoundedImageView avatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.imChatBgIv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.imChatNameTxt;
      TextView nameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // No lookup is needed because the root is the layout itself; this cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout, before any later ID is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.imChatUnReadIv;
      RoundedImageView unReadIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (unReadIv == null) {
        break missingId;
      }

      id = R.id.imChatUnReadTv;
      TextView unReadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unReadTv == null) {
        break missingId;
      }

      id = R.id.rightBottomIndexImg;
      NetImageView rightBottomIndexImg = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightBottomIndexImg == null) {
        break missingId;
      }

      return new ChatHomeItemBinding((ConstraintLayout) rootView, avatarIv, bgIv, nameTxt,
          rootLayout, unReadIv, unReadTv, rightBottomIndexImg);
    }
    // getResourceName yields the full form, for example package:id/imChatUnReadTv, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
