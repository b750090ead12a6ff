/*
 * Binds the pet home fragment's layout to typed fields. bind resolves seven children of the root
 * in a fixed order, wraps the operator column in its own binding, and throws with the resource
 * name of the first id it cannot find. The inflate overloads create the tree and funnel into bind,
 * so a binding from either path has passed the same checks.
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

import cn.lannenia.peanut.view.CommonPetView;
import cn.lannenia.sweet.R;

/**
 * Binding for app_fragment_pet_home: the carried pet, the operator column on the left (an included
 * pet_v2_view_operator_left) and the dress-up, carry, water, settings and pet list buttons.
 */
public final class AppFragmentPetHomeBinding implements ViewBinding {
  /**
   * Public, so callers can read it directly as well as through getRoot; both give the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonPetView carryingPet;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * dressUpBtn, petSetBtn and waterBtn.
   */
  @NonNull
  public final View carryingBtn;

  @NonNull
  public final View dressUpBtn;

  @NonNull
  public final PetViewOperatorLeftBinding operatorLeft;

  @NonNull
  public final View petSetBtn;

  @NonNull
  public final TextView tvPetList;

  @NonNull
  public final View waterBtn;

  /**
   * Public, so code that already holds the views can build a binding without bind's lookups;
   * nothing here checks the arguments beyond the annotations.
   */
  public AppFragmentPetHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CommonPetView carryingPet,
      @NonNull View carryingBtn, @NonNull View dressUpBtn, @NonNull PetViewOperatorLeftBinding operatorLeft,
      @NonNull View petSetBtn, @NonNull TextView tvPetList, @NonNull View waterBtn) {
    this.rootView = rootView;
    this.carryingPet = carryingPet;
    this.carryingBtn = carryingBtn;
    this.dressUpBtn = dressUpBtn;
    this.operatorLeft = operatorLeft;
    this.petSetBtn = petSetBtn;
    this.tvPetList = tvPetList;
    this.waterBtn = waterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentPetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentPetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done below with addView, so bind always receives the inflated root;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.app_fragment_pet_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentPetHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null result breaks to the throw after the block; the return inside the block is the only
    // way out on success.
    missingId: {
      id = R.id.carrying_pet;
      CommonPetView carryingPet = ViewBindings.findChildViewById(rootView, id);
      if (carryingPet == null) {
        break missingId;
      }

      id = R.id.carrying_btn;
      View carryingBtn = ViewBindings.findChildViewById(rootView, id);
      if (carryingBtn == null) {
        break missingId;
      }

      id = R.id.dress_up_btn;
      View dressUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (dressUpBtn == null) {
        break missingId;
      }

      id = R.id.operator_left;
      View operatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (operatorLeft == null) {
        break missingId;
      }
      // operator_left is checked as a plain View first, then its included layout is wrapped in
      // PetViewOperatorLeftBinding.
      PetViewOperatorLeftBinding binding_operatorLeft = PetViewOperatorLeftBinding.bind(operatorLeft);

      id = R.id.pet_set_btn;
      View petSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (petSetBtn == null) {
        break missingId;
      }

      id = R.id.tv_pet_list;
      TextView tvPetList = ViewBindings.findChildViewById(rootView, id);
      if (tvPetList == null) {
        break missingId;
      }

      id = R.id.water_btn;
      View waterBtn = ViewBindings.findChildViewById(rootView, id);
      if (waterBtn == null) {
        break missingId;
      }

      return new AppFragmentPetHomeBinding((ConstraintLayout) rootView, carryingPet, carryingBtn,
          dressUpBtn, binding_operatorLeft, petSetBtn, tvPetList, waterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
