/*
 * Binds the dialog_pet_v2_get_success layout: a ConstraintLayout root holding a close ImageView
 * and a RendaLorImageView. Both inflate overloads build the view tree and delegate to bind, which
 * finds the two children by id and returns a binding with both, or throws naming the first id not
 * found.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_pet_v2_get_success
 */
public final class PetV2GetSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RendaLorImageView petPagView;

  @NonNull
  public static PetV2GetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2GetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root for bind; attaching is
    // done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pet_v2_get_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public PetV2GetSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RendaLorImageView petPagView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.petPagView = petPagView;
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
  public static PetV2GetSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports exactly the view that failed. With closeIv
    // missing, petGetSuccessPagView is never searched.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.petGetSuccessPagView;
      RendaLorImageView petPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPagView == null) {
        break missingId;
      }

      return new PetV2GetSuccessBinding((ConstraintLayout) rootView, closeIcon, petPagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
