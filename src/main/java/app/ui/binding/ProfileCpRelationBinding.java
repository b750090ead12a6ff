/*
 * Binds the view_profile_cp_relation layout, whose ConstraintLayout root holds an announcement
 * icon, a LinearLayout avatar container and two RoundedImageView avatars. inflate builds the tree
 * and hands it to bind. bind resolves the four children in a fixed order and either returns a
 * binding with every field set or throws, naming the first missing id. The instance only holds
 * references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class ProfileCpRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonNetImageView announcementIconIv;

  @NonNull
  public final LinearLayout cpAvatarContainer;

  @NonNull
  public final RoundedImageView mineCpAvatarIv;

  @NonNull
  public final RoundedImageView otherCpAvatarIv;

  /**
   * The public constructor assigns without checks; only bind confirms the references are non-null.
   */
  public ProfileCpRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNetImageView announcementIconIv,
      @NonNull LinearLayout cpAvatarContainer, @NonNull RoundedImageView mineCpAvatarIv,
      @NonNull RoundedImageView otherCpAvatarIv) {
    this.rootView = rootView;
    this.announcementIconIv = announcementIconIv;
    this.cpAvatarContainer = cpAvatarContainer;
    this.mineCpAvatarIv = mineCpAvatarIv;
    this.otherCpAvatarIv = otherCpAvatarIv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCpRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCpRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when the flag is
    // set.
    View root = inflater.inflate(R.layout.view_profile_cp_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCpRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.announcementIconIv;
      // findChildViewById's generic result is cast on assignment, so a view of another class under
      // announcementIconIv throws ClassCastException here rather than reaching the missing-id
      // message.
      CommonNetImageView announcementIconIv = ViewBindings.findChildViewById(rootView, id);
      if (announcementIconIv == null) {
        break missingId;
      }

      id = R.id.cpAvatarContainerLl;
      LinearLayout cpAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarContainer == null) {
        break missingId;
      }

      // mineCpAvatarIv and otherCpAvatarIv share a type, so only their ids tell them apart; each
      // field takes the view of the matching id.
      id = R.id.mineCpAvatarIv;
      RoundedImageView mineCpAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mineCpAvatarIv == null) {
        break missingId;
      }

      id = R.id.otherCpAvatarIv;
      RoundedImageView otherCpAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (otherCpAvatarIv == null) {
        break missingId;
      }

      return new ProfileCpRelationBinding((ConstraintLayout) rootView, announcementIconIv,
          cpAvatarContainer, mineCpAvatarIv, otherCpAvatarIv);
    }
    // Only a break reaches here, and id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
