/*
 * Gives dialog_pet_v2_get_success typed handles to its two children and its ConstraintLayout root.
 * inflate loads the layout, adds it to a parent if asked and hands it to bind. bind checks
 * closeIcon and then petGetSuccessPagView, throwing NullPointerException with the name of the
 * first one not found.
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

import cn.lannenia.peanut.R;
import cn.ralvitor.media.view.RendaLorImageView;

/**
 * Binding 类，用于访问 dialog_pet_v2_get_success 中的视图。
 */
public final class PetGetSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RendaLorImageView petGetSuccessPagView;

  /**
   * Public and unchecked; only instances made by bind are sure to hold non-null views.
   */
  public PetGetSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RendaLorImageView petGetSuccessPagView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.petGetSuccessPagView = petGetSuccessPagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGetSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGetSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pet_v2_get_success, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGetSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Example: if neither view exists, the lookups stop at closeIcon, so the message names only
    // closeIcon.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.petGetSuccessPagView;
      RendaLorImageView petGetSuccessPagView = ViewBindings.findChildViewById(rootView, id);
      if (petGetSuccessPagView == null) {
        break missingId;
      }

      // The root is cast only after both lookups; any root class other than ConstraintLayout
      // throws ClassCastException.
      return new PetGetSuccessDialogBinding((ConstraintLayout) rootView, closeIcon, petGetSuccessPagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
