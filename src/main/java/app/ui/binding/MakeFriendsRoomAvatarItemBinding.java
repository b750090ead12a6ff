/*
 * Binds layout_make_friends_room_avatar_item, whose root must be a FrameLayout holding a
 * RoundedImageView under R.id.room_interact_avatar_image. inflate builds the tree and bind
 * performs that single lookup. avatarContainer and rootLayout are both taken from the root cast,
 * so they always refer to the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MakeFriendsRoomAvatarItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Same object as rootLayout, taken from the root cast rather than found by id.
   */
  @NonNull
  public final FrameLayout avatarContainer;

  public MakeFriendsRoomAvatarItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull FrameLayout avatarContainer) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.avatarContainer = avatarContainer;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MakeFriendsRoomAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendsRoomAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_make_friends_room_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsRoomAvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.room_interact_avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view NullPointerException.
      FrameLayout avatarContainer = (FrameLayout) rootView;

      return new MakeFriendsRoomAvatarItemBinding((FrameLayout) rootView, avatarImage,
          avatarContainer);
    }
    // Reached only when the single image lookup fails, so the message always names
    // room_interact_avatar_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
