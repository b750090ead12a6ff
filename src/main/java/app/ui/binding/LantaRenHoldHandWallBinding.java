/*
 * Inflates layout_voice_room_hold_hand_wall and exposes its ConstraintLayout root with two
 * RoundedImageView children, one for the left avatar and one for the right. Callers either use an
 * inflate overload, which builds the view tree and hands it to bind, or call bind directly on a
 * view already inflated from this layout. bind checks the children in a fixed order and stops at
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LantaRenHoldHandWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView handWallLeftAvatarIv;

  @NonNull
  public final RoundedImageView handWallRightAvatarIv;

  public LantaRenHoldHandWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView handWallLeftAvatarIv,
      @NonNull RoundedImageView handWallRightAvatarIv) {
    this.rootView = rootView;
    this.handWallLeftAvatarIv = handWallLeftAvatarIv;
    this.handWallRightAvatarIv = handWallRightAvatarIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenHoldHandWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenHoldHandWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only if attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_voice_room_hold_hand_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenHoldHandWallBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // Left is checked before right, so if both ids are absent the exception names
      // hand_wall_left_avatar_iv.
      id = R.id.hand_wall_left_avatar_iv;
      RoundedImageView handWallLeftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (handWallLeftAvatarIv == null) {
        break missingId;
      }

      id = R.id.hand_wall_right_avatar_iv;
      RoundedImageView handWallRightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (handWallRightAvatarIv == null) {
        break missingId;
      }

      // The root is cast only after both avatars are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, and only when both children exist.
      return new LantaRenHoldHandWallBinding((ConstraintLayout) rootView, handWallLeftAvatarIv,
          handWallRightAvatarIv);
    }
    // Here id is the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
