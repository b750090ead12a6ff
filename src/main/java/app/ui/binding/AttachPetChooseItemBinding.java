/*
 * Binds the pet-choice item layout. inflate loads the layout, and bind finds four ImageViews and
 * one TextView by id and casts the root to ConstraintLayout. The result is a binding whose public
 * fields give typed access to each view. Lookups run in a fixed order, and the first one that
 * finds nothing stops binding with an exception naming that id.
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

import cn.lannenia.sweet.R;

public final class AttachPetChooseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseBgIv;

  @NonNull
  public final ImageView chooseBgSelIv;

  @NonNull
  public final ImageView chooseBtnIv;

  @NonNull
  public final ImageView choosePetAvatarIv;

  @NonNull
  public final TextView choosePetNameTxt;

  public AttachPetChooseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseBgIv, @NonNull ImageView chooseBgSelIv,
      @NonNull ImageView chooseBtnIv, @NonNull ImageView choosePetAvatarIv,
      @NonNull TextView choosePetNameTxt) {
    this.rootView = rootView;
    this.chooseBgIv = chooseBgIv;
    this.chooseBgSelIv = chooseBgSelIv;
    this.chooseBtnIv = chooseBtnIv;
    this.choosePetAvatarIv = choosePetAvatarIv;
    this.choosePetNameTxt = choosePetNameTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static AttachPetChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachPetChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attach_dialog_choose_pet_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachPetChooseItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the one shared error path below,
    // instead of throwing at each check.
    missingId: {
      id = R.id.chooseBgIv;
      // findChildViewById returns null when no view under the root has this id. A view with this
      // id but of another type fails with ClassCastException at this assignment instead.
      ImageView chooseBgIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseBgIv == null) {
        break missingId;
      }

      id = R.id.chooseBgSelIv;
      ImageView chooseBgSelIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseBgSelIv == null) {
        break missingId;
      }

      id = R.id.chooseBtnIv;
      ImageView chooseBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtnIv == null) {
        break missingId;
      }

      id = R.id.choosePetAvatarIv;
      ImageView choosePetAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (choosePetAvatarIv == null) {
        break missingId;
      }

      id = R.id.choosePetNameTxt;
      TextView choosePetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (choosePetNameTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new AttachPetChooseItemBinding((ConstraintLayout) rootView, chooseBgIv, chooseBgSelIv,
          chooseBtnIv, choosePetAvatarIv, choosePetNameTxt);
    }
    // If chooseBtnIv were absent, id still holds R.id.chooseBtnIv here, and the message ends with
    // its name in package:id/chooseBtnIv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
