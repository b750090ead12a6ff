/*
 * Binds the layout_pet_show layout, with pet images, level labels, a progress bar with its hint, a
 * link text and the user's avatar and name, to nineteen looked-up child fields plus the root. The
 * inflate overloads create the layout and call bind; bind checks every required child in a fixed
 * order and throws a NullPointerException on the first one missing. rootLayout is not a child but
 * the root itself cast to ConstraintLayout, so rootView and rootLayout always hold the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView bgPetNameIv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RendaLorImageView myPetPag;

  @NonNull
  public final TextView nextLvTv;

  @NonNull
  public final TextView nowLvTv;

  @NonNull
  public final RoundedImageView petBgIv;

  @NonNull
  public final ConstraintLayout petLayoutCl;

  @NonNull
  public final LinearLayout petLvLayout;

  @NonNull
  public final TextView petLvNameTv;

  @NonNull
  public final TextView petLvTv;

  @NonNull
  public final TextView petNameTv;

  @NonNull
  public final RoundedImageView petSeatIv;

  @NonNull
  public final NetImageView petSmIv;

  @NonNull
  public final RoundedImageView petTypeIv;

  @NonNull
  public final TextView progressHintTv;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView toPetManageTv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The constructor stores its arguments as given; the non-null checks live in bind, and the
   * NonNull annotations are not enforced at run time, so a caller that constructs directly must
   * pass real views itself.
   */
  public PetShowBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView bgPetNameIv,
      @NonNull ConstraintLayout rootLayout, @NonNull RendaLorImageView myPetPag,
      @NonNull TextView nextLvTv, @NonNull TextView nowLvTv, @NonNull RoundedImageView petBgIv,
      @NonNull ConstraintLayout petLayoutCl, @NonNull LinearLayout petLvLayout,
      @NonNull TextView petLvNameTv, @NonNull TextView petLvTv, @NonNull TextView petNameTv,
      @NonNull RoundedImageView petSeatIv, @NonNull NetImageView petSmIv,
      @NonNull RoundedImageView petTypeIv, @NonNull TextView progressHintTv,
      @NonNull ConstraintLayout progressLayout, @NonNull ProgressBar progressbar,
      @NonNull TextView toPetManageTv, @NonNull RoundedImageView userAvatarIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.bgPetNameIv = bgPetNameIv;
    this.rootLayout = rootLayout;
    this.myPetPag = myPetPag;
    this.nextLvTv = nextLvTv;
    this.nowLvTv = nowLvTv;
    this.petBgIv = petBgIv;
    this.petLayoutCl = petLayoutCl;
    this.petLvLayout = petLvLayout;
    this.petLvNameTv = petLvNameTv;
    this.petLvTv = petLvTv;
    this.petNameTv = petNameTv;
    this.petSeatIv = petSeatIv;
    this.petSmIv = petSmIv;
    this.petTypeIv = petTypeIv;
    this.progressHintTv = progressHintTv;
    this.progressLayout = progressLayout;
    this.progressbar = progressbar;
    this.toPetManageTv = toPetManageTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers reach layout-specific methods
    // without a cast; it is the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static PetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the view that
    // was not found; for example, if pet_seat_iv is missing, the message names pet_seat_iv and the
    // six lookups after it never run.
    missingId: {
      id = R.id.bg_pet_name_iv;
      NetImageView bgPetNameIv = ViewBindings.findChildViewById(rootView, R.id.bg_pet_name_iv);
      if (bgPetNameIv == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a root of another type with bg_pet_name_iv
      // missing reports the missing id, while one with bg_pet_name_iv present fails here with a
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.my_pet_pag;
      // Found views stay in local variables until the constructor call, so no partly built binding
      // can escape when a later lookup fails.
      RendaLorImageView myPetPag = ViewBindings.findChildViewById(rootView, R.id.my_pet_pag);
      if (myPetPag == null) {
        break missingId;
      }

      id = R.id.next_lv_tv;
      TextView nextLvTv = ViewBindings.findChildViewById(rootView, R.id.next_lv_tv);
      if (nextLvTv == null) {
        break missingId;
      }

      id = R.id.now_lv_tv;
      TextView nowLvTv = ViewBindings.findChildViewById(rootView, R.id.now_lv_tv);
      if (nowLvTv == null) {
        break missingId;
      }

      id = R.id.pet_bg_iv;
      RoundedImageView petBgIv = ViewBindings.findChildViewById(rootView, R.id.pet_bg_iv);
      if (petBgIv == null) {
        break missingId;
      }

      // petLayoutCl, progressLayout and rootLayout are all ConstraintLayouts, but only the first
      // two are looked up by id.
      id = R.id.pet_layout_cl;
      ConstraintLayout petLayoutCl = ViewBindings.findChildViewById(rootView, R.id.pet_layout_cl);
      if (petLayoutCl == null) {
        break missingId;
      }

      id = R.id.pet_lv_layout;
      LinearLayout petLvLayout = ViewBindings.findChildViewById(rootView, R.id.pet_lv_layout);
      if (petLvLayout == null) {
        break missingId;
      }

      id = R.id.pet_lv_name_tv;
      TextView petLvNameTv = ViewBindings.findChildViewById(rootView, R.id.pet_lv_name_tv);
      if (petLvNameTv == null) {
        break missingId;
      }

      id = R.id.pet_lv_tv;
      TextView petLvTv = ViewBindings.findChildViewById(rootView, R.id.pet_lv_tv);
      if (petLvTv == null) {
        break missingId;
      }

      id = R.id.pet_name_tv;
      TextView petNameTv = ViewBindings.findChildViewById(rootView, R.id.pet_name_tv);
      if (petNameTv == null) {
        break missingId;
      }

      id = R.id.pet_seat_iv;
      RoundedImageView petSeatIv = ViewBindings.findChildViewById(rootView, R.id.pet_seat_iv);
      if (petSeatIv == null) {
        break missingId;
      }

      id = R.id.pet_sm_iv;
      NetImageView petSmIv = ViewBindings.findChildViewById(rootView, R.id.pet_sm_iv);
      if (petSmIv == null) {
        break missingId;
      }

      id = R.id.pet_type_iv;
      RoundedImageView petTypeIv = ViewBindings.findChildViewById(rootView, R.id.pet_type_iv);
      if (petTypeIv == null) {
        break missingId;
      }

      id = R.id.progress_hint_tv;
      TextView progressHintTv = ViewBindings.findChildViewById(rootView, R.id.progress_hint_tv);
      if (progressHintTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.to_pet_manage_tv;
      TextView toPetManageTv = ViewBindings.findChildViewById(rootView, R.id.to_pet_manage_tv);
      if (toPetManageTv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, R.id.user_avatar_iv);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, R.id.user_name_tv);
      if (userNameTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; neighbouring
      // parameters share types such as TextView and RoundedImageView, so a swap would still
      // compile but wire the wrong view to a field.
      return new PetShowBinding((ConstraintLayout) rootView, bgPetNameIv, rootLayout, myPetPag,
          nextLvTv, nowLvTv, petBgIv, petLayoutCl, petLvLayout, petLvNameTv, petLvTv, petNameTv,
          petSeatIv, petSmIv, petTypeIv, progressHintTv, progressLayout, progressbar, toPetManageTv,
          userAvatarIv, userNameTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
