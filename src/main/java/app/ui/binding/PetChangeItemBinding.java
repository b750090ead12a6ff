/*
 * Inflates the item_pet_change layout and binds its ConstraintLayout root plus five required
 * children into typed final fields. The inflate overloads create the root, and bind then searches
 * for each child id in turn. bind returns the binding only when all five children are found, and
 * throws with the missing id's resource name otherwise. The icon, select and type image fields use
 * image view subclasses, so views with these ids must be of those classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetChangeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final RoundedImageView petChangeIconIv;

  @NonNull
  public final TextView petChangeNameTv;

  @NonNull
  public final NetImageView petChangeSelectIv;

  @NonNull
  public final RoundedImageView petChangeTypeIv;

  public PetChangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCl, @NonNull RoundedImageView petChangeIconIv,
      @NonNull TextView petChangeNameTv, @NonNull NetImageView petChangeSelectIv,
      @NonNull RoundedImageView petChangeTypeIv) {
    this.rootView = rootView;
    this.layoutCl = layoutCl;
    this.petChangeIconIv = petChangeIconIv;
    this.petChangeNameTv = petChangeNameTv;
    this.petChangeSelectIv = petChangeSelectIv;
    this.petChangeTypeIv = petChangeTypeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build layout params; attaching is left to the addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetChangeItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // layoutCl is searched among the root's descendants, so it is a separate view from rootView,
      // even though both are ConstraintLayouts.
      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.pet_change_icon_iv;
      RoundedImageView petChangeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (petChangeIconIv == null) {
        break missingId;
      }

      id = R.id.pet_change_name_tv;
      TextView petChangeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petChangeNameTv == null) {
        break missingId;
      }

      id = R.id.pet_change_select_iv;
      // petChangeSelectIv must be a NetImageView, while the icon and type views use
      // RoundedImageView. Changing a view's class in the layout breaks the matching cast here.
      NetImageView petChangeSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (petChangeSelectIv == null) {
        break missingId;
      }

      id = R.id.pet_change_type_iv;
      RoundedImageView petChangeTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (petChangeTypeIv == null) {
        break missingId;
      }

      // All five lookups succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's top element changes type.
      return new PetChangeItemBinding((ConstraintLayout) rootView, layoutCl, petChangeIconIv,
          petChangeNameTv, petChangeSelectIv, petChangeTypeIv);
    }
    // The label block is left only by a break, so id is the first child in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
