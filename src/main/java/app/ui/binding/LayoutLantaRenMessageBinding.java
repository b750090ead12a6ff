/*
 * Binds the layout_voice_room_message layout: a FrameLayout root holding a close ImageView, a
 * RoundedImageView, two nested FrameLayouts and two TextViews. The inflate overloads pass the new
 * tree to bind, which checks the six children in order and throws, naming the first one missing.
 * Otherwise it returns a binding with every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LayoutLantaRenMessageBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a layout with any other root class throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * A child found by ID, distinct from rootView; bind searches below the root, so the root itself
   * cannot fill this field.
   */
  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final FrameLayout tagView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickName;

  /**
   * Stores the views without checks; bind verifies each one before calling this.
   */
  public LayoutLantaRenMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull RoundedImageView ivAvatar, @NonNull FrameLayout rootContent,
      @NonNull FrameLayout tagView, @NonNull TextView tvMessage, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ivAvatar = ivAvatar;
    this.rootContent = rootContent;
    this.tagView = tagView;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes have nothing to build params from and are
   * ignored.
   */
  @NonNull
  public static LayoutLantaRenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static LayoutLantaRenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects the children of layout_voice_room_message; any layout inflated here must carry
    // all six IDs below its root.
    View root = inflater.inflate(R.layout.layout_voice_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLantaRenMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookup order fixes which ID the error names: with close_iv and tv_message both absent, the
      // block breaks here first.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.root_content;
      FrameLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tag_view;
      FrameLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new LayoutLantaRenMessageBinding((FrameLayout) rootView, closeIv, ivAvatar,
          rootContent, tagView, tvMessage, tvNickName);
    }
    // id still holds the failed lookup, so a missing tv_nick_name yields a resource name ending in
    // id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
