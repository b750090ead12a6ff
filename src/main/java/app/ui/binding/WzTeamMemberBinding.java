/*
 * Binds the item_wz_team_member layout: a ConstraintLayout root holding an avatar container,
 * invite and remove images, a rounded member avatar and a member-name label. inflate creates the
 * view tree and passes it to bind. bind resolves the five children by id in a fixed order and
 * throws with the resource name of the first one missing. The holder exposes each view as a public
 * final field for the caller to populate.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WzTeamMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final RoundedImageView memberAvatar;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final ImageView removeImage;

  public WzTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView inviteImage,
      @NonNull RoundedImageView memberAvatar, @NonNull TextView memberName,
      @NonNull ImageView removeImage) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.inviteImage = inviteImage;
    this.memberAvatar = memberAvatar;
    this.memberName = memberName;
    this.removeImage = removeImage;
  }

  /**
   * Returns the root typed as ConstraintLayout; getRoot returns the same instance as a View.
   */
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
  public static WzTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only. Attaching happens afterwards and only on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wz_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzTeamMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left on that view, so only the first missing child is
    // ever reported.
    missingId: {
      // The avatar container is a child found by id, distinct from the root, so it can be reported
      // missing like the other views.
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.inviteIv;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.memberAvatarIv;
      RoundedImageView memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.memberNameTxt;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.removeIv;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // ConstraintLayout.
      return new WzTeamMemberBinding((ConstraintLayout) rootView, avatarContainer, inviteImage,
          memberAvatar, memberName, removeImage);
    }
    // Example: if the first four views exist but removeIv does not, id is R.id.removeIv and its
    // resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
