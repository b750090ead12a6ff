/*
 * Gives typed access to the views of the dialog_pet_v2_get_award layout: three TextViews, an
 * ImageView, a RendaLorImageView and a Space. inflate builds the layout and hands it to bind,
 * which requires all six children before constructing the binding. A missing child raises a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout raises a
 * ClassCastException at the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class PetGetAwardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final RendaLorImageView petGetAwardBgPagView;

  @NonNull
  public final TextView petGetAwardDescTv;

  @NonNull
  public final ImageView petGetAwardIv;

  @NonNull
  public final TextView petGetAwardTv;

  @NonNull
  public final Space spaceView;

  public PetGetAwardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTv,
      @NonNull RendaLorImageView petGetAwardBgPagView, @NonNull TextView petGetAwardDescTv,
      @NonNull ImageView petGetAwardIv, @NonNull TextView petGetAwardTv, @NonNull Space spaceView) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.petGetAwardBgPagView = petGetAwardBgPagView;
    this.petGetAwardDescTv = petGetAwardDescTv;
    this.petGetAwardIv = petGetAwardIv;
    this.petGetAwardTv = petGetAwardTv;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGetAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGetAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached below by addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pet_v2_get_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGetAwardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before every lookup so that, after a break, it still holds the id that
    // failed; for example, if petGetAwardIv is missing the message names petGetAwardIv, and
    // petGetAwardTv and space are never looked up.
    missingId: {
      id = R.id.btnTv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, R.id.btnTv);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.petGetAwardBgPagView;
      RendaLorImageView petGetAwardBgPagView = ViewBindings.findChildViewById(rootView, R.id.petGetAwardBgPagView);
      if (petGetAwardBgPagView == null) {
        break missingId;
      }

      id = R.id.petGetAwardDescTv;
      TextView petGetAwardDescTv = ViewBindings.findChildViewById(rootView, R.id.petGetAwardDescTv);
      if (petGetAwardDescTv == null) {
        break missingId;
      }

      id = R.id.petGetAwardIv;
      ImageView petGetAwardIv = ViewBindings.findChildViewById(rootView, R.id.petGetAwardIv);
      if (petGetAwardIv == null) {
        break missingId;
      }

      id = R.id.petGetAwardTv;
      TextView petGetAwardTv = ViewBindings.findChildViewById(rootView, R.id.petGetAwardTv);
      if (petGetAwardTv == null) {
        break missingId;
      }

      // The Space is found under the plain id space and stored as spaceView.
      id = R.id.space;
      Space spaceView = ViewBindings.findChildViewById(rootView, R.id.space);
      if (spaceView == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new PetGetAwardDialogBinding((ConstraintLayout) rootView, btnTv, petGetAwardBgPagView,
          petGetAwardDescTv, petGetAwardIv, petGetAwardTv, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
