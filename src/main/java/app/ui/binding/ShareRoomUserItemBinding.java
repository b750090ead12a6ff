/*
 * Binds the layout_share_room_user_item layout, whose root is an ETADLayout holding an avatar
 * image, a nickname text and a share text. bind checks the three children in order and throws on
 * the first missing one; rootLayout is the root itself cast, so it and rootView are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ShareRoomUserItemBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final TextView shareTv;

  public ShareRoomUserItemBinding(@NonNull ETADLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull TextView nickNameTv,
      @NonNull ETADLayout rootLayout, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nickNameTv = nickNameTv;
    this.rootLayout = rootLayout;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRoomUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRoomUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching happens at addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_room_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRoomUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, R.id.nick_name_tv);
      if (nickNameTv == null) {
        break missingId;
      }

      // This cast sits between lookups, so with a root of another type a missing avatar_iv or
      // nick_name_tv is reported as a missing id, but otherwise the cast throws a
      // ClassCastException before share_tv is checked.
      ETADLayout rootLayout = (ETADLayout) rootView;

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, R.id.share_tv);
      if (shareTv == null) {
        break missingId;
      }

      return new ShareRoomUserItemBinding((ETADLayout) rootView, avatarIv, nickNameTv, rootLayout,
          shareTv);
    }
    // id still holds the failed lookup's id here, because each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
