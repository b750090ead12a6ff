/*
 * Binds the three image views of the profile media layout to typed fields. inflate produces the
 * view tree, and bind checks for ivDelete, the add image and ivPhoto in that order. The
 * constructor stores those views together with the ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UserProfileMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMediaAdd;

  @NonNull
  public final RoundedImageView ivPhoto;

  public UserProfileMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMediaAdd, @NonNull RoundedImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMediaAdd = ivMediaAdd;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips addView, so the returned root has no parent
    // and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_profile_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming the missing view. Because the checks run in
    // sequence, only the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMediaAddd;
      ImageView ivMediaAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAdd == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new UserProfileMediaBinding((ConstraintLayout) rootView, ivDelete, ivMediaAdd,
          ivPhoto);
    }
    // The numeric id is turned into its resource name for the message. A NullPointerException is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
