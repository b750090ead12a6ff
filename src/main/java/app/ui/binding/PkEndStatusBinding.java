/*
 * Binds the three required children of the item_voice_room_pk_end_status layout into final fields:
 * a victory image, an avatar and a name label under a ConstraintLayout root. The inflate overloads
 * create the root and pass it to bind. bind looks up each child in turn and throws a
 * NullPointerException naming the first id it cannot find.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PkEndStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkVictoryIv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  public PkEndStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pkVictoryIv,
      @NonNull RoundedImageView userAvatarIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.pkVictoryIv = pkVictoryIv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkEndStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkEndStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not the parent. addView
    // attaches the root afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_room_pk_end_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkEndStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order victory image, avatar, then name, so absences are reported in that
    // order.
    missingId: {
      id = R.id.pk_victory_iv;
      ImageView pkVictoryIv = ViewBindings.findChildViewById(rootView, id);
      if (pkVictoryIv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new PkEndStatusBinding((ConstraintLayout) rootView, pkVictoryIv, userAvatarIv,
          userNameTv);
    }
    // Reached only after a break. id still holds the id of the failed lookup, which is resolved to
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
