/*
 * Binds the pet-group layout into typed final fields: a background image, an expand label with its
 * decoration, a spacer, four FrameLayout pet slots and a Group, all inside a ConstraintLayout
 * root. inflate always hands the new tree to bind. bind looks up nine children by ID in a fixed
 * order and throws at the first one that is absent. The root is exposed three ways: rootView,
 * contentLayout and the value of getRoot are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenPetGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView expandDecorateView;

  @NonNull
  public final TextView expandTv;

  /**
   * A Space draws nothing and only holds room in the layout, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Space guideSpace;

  /**
   * The four slots are separate fields, not an array. pet1 to pet4 map one-to-one to the IDs pet1
   * to pet4, and code that loops over them must list them itself.
   */
  @NonNull
  public final FrameLayout pet1;

  @NonNull
  public final FrameLayout pet2;

  @NonNull
  public final FrameLayout pet3;

  @NonNull
  public final FrameLayout pet4;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group lets the views it references be shown or hidden together through this
   * one object.
   */
  @NonNull
  public final Group petsGroup;

  public LantaRenPetGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView expandDecorateView, @NonNull TextView expandTv,
      @NonNull Space guideSpace, @NonNull FrameLayout pet1, @NonNull FrameLayout pet2,
      @NonNull FrameLayout pet3, @NonNull FrameLayout pet4,
      @NonNull ConstraintLayout contentLayout, @NonNull Group petsGroup) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.expandDecorateView = expandDecorateView;
    this.expandTv = expandTv;
    this.guideSpace = guideSpace;
    this.pet1 = pet1;
    this.pet2 = pet2;
    this.pet3 = pet3;
    this.pet4 = pet4;
    this.contentLayout = contentLayout;
    this.petsGroup = petsGroup;
  }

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
  public static LantaRenPetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenPetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_pet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenPetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.expand_decorate_view;
      ImageView expandDecorateView = ViewBindings.findChildViewById(rootView, id);
      if (expandDecorateView == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.guide_space;
      Space guideSpace = ViewBindings.findChildViewById(rootView, id);
      if (guideSpace == null) {
        break missingId;
      }

      id = R.id.pet1;
      FrameLayout pet1 = ViewBindings.findChildViewById(rootView, id);
      if (pet1 == null) {
        break missingId;
      }

      id = R.id.pet2;
      FrameLayout pet2 = ViewBindings.findChildViewById(rootView, id);
      if (pet2 == null) {
        break missingId;
      }

      id = R.id.pet3;
      FrameLayout pet3 = ViewBindings.findChildViewById(rootView, id);
      if (pet3 == null) {
        break missingId;
      }

      id = R.id.pet4;
      FrameLayout pet4 = ViewBindings.findChildViewById(rootView, id);
      if (pet4 == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. This cast and the one in the constructor call
      // both require the layout root to be a ConstraintLayout, so no lookup is needed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This lookup comes after the pet slots. If pet3 and pets_group were both absent, the error
      // would name pet3, because it is reached first.
      id = R.id.pets_group;
      Group petsGroup = ViewBindings.findChildViewById(rootView, id);
      if (petsGroup == null) {
        break missingId;
      }

      return new LantaRenPetGroupBinding((ConstraintLayout) rootView, bgView, expandDecorateView,
          expandTv, guideSpace, pet1, pet2, pet3, pet4, contentLayout, petsGroup);
    }
    // Only a break reaches this line, and id still holds the failed lookup. That ID is resolved to
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
