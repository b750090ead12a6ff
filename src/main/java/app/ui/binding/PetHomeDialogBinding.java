/*
 * Binds the pet home dialog layout, whose root is a ConstraintLayout, to twenty-nine named child
 * views. inflate builds the layout without attaching it, adds it to the parent only on request,
 * and passes the root to bind. bind looks up each id in a fixed order and stops at the first one
 * missing. Otherwise it passes every view and the cast root to the constructor. Every field is
 * final and set once, so a binding always points into the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonPetView;
import cn.lannenia.sweet.R;

public final class PetHomeDialogBinding implements ViewBinding {
  /**
   * This field is the layout root, and both getRoot and getRootLayout return it. Unlike the other
   * bindings shown, this class keeps no separate rootView field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The clockAfter and clockBefore views are all required by bind. A layout that leaves out any
   * one of them fails to bind, whichever group the caller means to use.
   */
  @NonNull
  public final TextView clockAfterDescTxt;

  @NonNull
  public final TextView clockAfterPetLevelTxt;

  /**
   * This field is declared as a plain View, so any view class under this id satisfies bind. The
   * typed fields, such as those of type TextView, need a matching class.
   */
  @NonNull
  public final View clockAfterPetLineV;

  @NonNull
  public final TextView clockAfterPetNameTxt;

  @NonNull
  public final TextView clockBeforeCurrentLevelTxt;

  @NonNull
  public final TextView clockBeforeNextLevelTxt;

  @NonNull
  public final TextView clockBeforePetLevelNameTxt;

  @NonNull
  public final View clockBeforePetLineV;

  @NonNull
  public final TextView clockBeforePetNameTxt;

  @NonNull
  public final TextView clockBeforeProgressHintTxt;

  /**
   * currentProgressV and remainProgressV are also plain Views, so bind accepts any view class for
   * them.
   */
  @NonNull
  public final View currentProgressV;

  @NonNull
  public final ImageView petHungerTagIv;

  /**
   * CommonPetView, RoundedImageView and LoadingView are custom view types. bind's typed assignment
   * throws ClassCastException if the layout puts a different class under the matching id.
   */
  @NonNull
  public final CommonPetView petPreviewPagView;

  @NonNull
  public final FrameLayout petV2AuthorInfoFl;

  @NonNull
  public final RoundedImageView petV2AvatarIv;

  @NonNull
  public final ImageView petV2BackIv;

  @NonNull
  public final RoundedImageView petV2BgIv;

  @NonNull
  public final ConstraintLayout petV2ChildParentCl;

  @NonNull
  public final ConstraintLayout petV2ClockAfterHeaderInfoLl;

  @NonNull
  public final ConstraintLayout petV2ClockBeforeHeaderInfoLl;

  @NonNull
  public final ConstraintLayout petV2HeaderCl;

  @NonNull
  public final TextView petV2HomeTitleTxt;

  @NonNull
  public final ImageView petV2LevelIv;

  @NonNull
  public final LoadingView petV2Loading;

  @NonNull
  public final TextView petV2NickTxt;

  @NonNull
  public final ImageView petV2QuestionIv;

  @NonNull
  public final FrameLayout petV2TitleFl;

  @NonNull
  public final View remainProgressV;

  @NonNull
  public final TextView toPetV2HomeTxt;

  public PetHomeDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView clockAfterDescTxt, @NonNull TextView clockAfterPetLevelTxt,
      @NonNull View clockAfterPetLineV, @NonNull TextView clockAfterPetNameTxt,
      @NonNull TextView clockBeforeCurrentLevelTxt, @NonNull TextView clockBeforeNextLevelTxt,
      @NonNull TextView clockBeforePetLevelNameTxt, @NonNull View clockBeforePetLineV,
      @NonNull TextView clockBeforePetNameTxt, @NonNull TextView clockBeforeProgressHintTxt,
      @NonNull View currentProgressV, @NonNull ImageView petHungerTagIv,
      @NonNull CommonPetView petPreviewPagView, @NonNull FrameLayout petV2AuthorInfoFl,
      @NonNull RoundedImageView petV2AvatarIv, @NonNull ImageView petV2BackIv,
      @NonNull RoundedImageView petV2BgIv, @NonNull ConstraintLayout petV2ChildParentCl,
      @NonNull ConstraintLayout petV2ClockAfterHeaderInfoLl,
      @NonNull ConstraintLayout petV2ClockBeforeHeaderInfoLl,
      @NonNull ConstraintLayout petV2HeaderCl, @NonNull TextView petV2HomeTitleTxt,
      @NonNull ImageView petV2LevelIv, @NonNull LoadingView petV2Loading,
      @NonNull TextView petV2NickTxt, @NonNull ImageView petV2QuestionIv,
      @NonNull FrameLayout petV2TitleFl, @NonNull View remainProgressV,
      @NonNull TextView toPetV2HomeTxt) {
    this.rootLayout = rootLayout;
    this.clockAfterDescTxt = clockAfterDescTxt;
    this.clockAfterPetLevelTxt = clockAfterPetLevelTxt;
    this.clockAfterPetLineV = clockAfterPetLineV;
    this.clockAfterPetNameTxt = clockAfterPetNameTxt;
    this.clockBeforeCurrentLevelTxt = clockBeforeCurrentLevelTxt;
    this.clockBeforeNextLevelTxt = clockBeforeNextLevelTxt;
    this.clockBeforePetLevelNameTxt = clockBeforePetLevelNameTxt;
    this.clockBeforePetLineV = clockBeforePetLineV;
    this.clockBeforePetNameTxt = clockBeforePetNameTxt;
    this.clockBeforeProgressHintTxt = clockBeforeProgressHintTxt;
    this.currentProgressV = currentProgressV;
    this.petHungerTagIv = petHungerTagIv;
    this.petPreviewPagView = petPreviewPagView;
    this.petV2AuthorInfoFl = petV2AuthorInfoFl;
    this.petV2AvatarIv = petV2AvatarIv;
    this.petV2BackIv = petV2BackIv;
    this.petV2BgIv = petV2BgIv;
    this.petV2ChildParentCl = petV2ChildParentCl;
    this.petV2ClockAfterHeaderInfoLl = petV2ClockAfterHeaderInfoLl;
    this.petV2ClockBeforeHeaderInfoLl = petV2ClockBeforeHeaderInfoLl;
    this.petV2HeaderCl = petV2HeaderCl;
    this.petV2HomeTitleTxt = petV2HomeTitleTxt;
    this.petV2LevelIv = petV2LevelIv;
    this.petV2Loading = petV2Loading;
    this.petV2NickTxt = petV2NickTxt;
    this.petV2QuestionIv = petV2QuestionIv;
    this.petV2TitleFl = petV2TitleFl;
    this.remainProgressV = remainProgressV;
    this.toPetV2HomeTxt = toPetV2HomeTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot returns the same object as getRootLayout, typed as View to satisfy the ViewBinding
    // interface.
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PetHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetHomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.pet_v2_dialog_home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetHomeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup records its id before searching, and the order fixes which failure is
      // reported. For example, if clockAfterDescTxt is found but clockAfterPetLevelTxt is not, the
      // break happens with id equal to R.id.clockAfterPetLevelTxt. The remaining twenty-seven ids
      // are never searched.
      id = R.id.clockAfterDescTxt;
      TextView clockAfterDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockAfterDescTxt == null) {
        break missingId;
      }

      id = R.id.clockAfterPetLevelTxt;
      TextView clockAfterPetLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockAfterPetLevelTxt == null) {
        break missingId;
      }

      id = R.id.clockAfterPetLineV;
      View clockAfterPetLineV = ViewBindings.findChildViewById(rootView, id);
      if (clockAfterPetLineV == null) {
        break missingId;
      }

      id = R.id.clockAfterPetNameTxt;
      TextView clockAfterPetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockAfterPetNameTxt == null) {
        break missingId;
      }

      id = R.id.clockBeforeCurrentLevelTxt;
      TextView clockBeforeCurrentLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforeCurrentLevelTxt == null) {
        break missingId;
      }

      id = R.id.clockBeforeNextLevelTxt;
      TextView clockBeforeNextLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforeNextLevelTxt == null) {
        break missingId;
      }

      id = R.id.clockBeforePetLevelNameTxt;
      TextView clockBeforePetLevelNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforePetLevelNameTxt == null) {
        break missingId;
      }

      id = R.id.clockBeforePetLineV;
      View clockBeforePetLineV = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforePetLineV == null) {
        break missingId;
      }

      id = R.id.clockBeforePetNameTxt;
      TextView clockBeforePetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforePetNameTxt == null) {
        break missingId;
      }

      id = R.id.clockBeforeProgressHintTxt;
      TextView clockBeforeProgressHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockBeforeProgressHintTxt == null) {
        break missingId;
      }

      id = R.id.currentProgressV;
      View currentProgressV = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressV == null) {
        break missingId;
      }

      id = R.id.petHungerTagIv;
      ImageView petHungerTagIv = ViewBindings.findChildViewById(rootView, id);
      if (petHungerTagIv == null) {
        break missingId;
      }

      id = R.id.petPreviewPagView;
      // findChildViewById is generic, so this assignment casts the found view. A view under this
      // id that is not a CommonPetView throws ClassCastException instead of being reported as
      // missing.
      CommonPetView petPreviewPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewPagView == null) {
        break missingId;
      }

      id = R.id.petV2AuthorInfoFl;
      FrameLayout petV2AuthorInfoFl = ViewBindings.findChildViewById(rootView, id);
      if (petV2AuthorInfoFl == null) {
        break missingId;
      }

      id = R.id.petV2AvatarIv;
      RoundedImageView petV2AvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (petV2AvatarIv == null) {
        break missingId;
      }

      id = R.id.petV2BackIv;
      ImageView petV2BackIv = ViewBindings.findChildViewById(rootView, id);
      if (petV2BackIv == null) {
        break missingId;
      }

      id = R.id.petV2BgIv;
      RoundedImageView petV2BgIv = ViewBindings.findChildViewById(rootView, id);
      if (petV2BgIv == null) {
        break missingId;
      }

      id = R.id.petV2ChildParentCl;
      ConstraintLayout petV2ChildParentCl = ViewBindings.findChildViewById(rootView, id);
      if (petV2ChildParentCl == null) {
        break missingId;
      }

      id = R.id.petV2ClockAfterHeaderInfoLl;
      ConstraintLayout petV2ClockAfterHeaderInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (petV2ClockAfterHeaderInfoLl == null) {
        break missingId;
      }

      id = R.id.petV2ClockBeforeHeaderInfoLl;
      ConstraintLayout petV2ClockBeforeHeaderInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (petV2ClockBeforeHeaderInfoLl == null) {
        break missingId;
      }

      id = R.id.petV2HeaderCl;
      ConstraintLayout petV2HeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (petV2HeaderCl == null) {
        break missingId;
      }

      id = R.id.petV2HomeTitleTxt;
      TextView petV2HomeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (petV2HomeTitleTxt == null) {
        break missingId;
      }

      id = R.id.petV2LevelIv;
      ImageView petV2LevelIv = ViewBindings.findChildViewById(rootView, id);
      if (petV2LevelIv == null) {
        break missingId;
      }

      // LoadingView is checked like the others, so a layout without petV2Loading fails to bind
      // even though only the root and the other views would be used.
      id = R.id.petV2Loading;
      LoadingView petV2Loading = ViewBindings.findChildViewById(rootView, id);
      if (petV2Loading == null) {
        break missingId;
      }

      id = R.id.petV2NickTxt;
      TextView petV2NickTxt = ViewBindings.findChildViewById(rootView, id);
      if (petV2NickTxt == null) {
        break missingId;
      }

      id = R.id.petV2QuestionIv;
      ImageView petV2QuestionIv = ViewBindings.findChildViewById(rootView, id);
      if (petV2QuestionIv == null) {
        break missingId;
      }

      id = R.id.petV2TitleFl;
      FrameLayout petV2TitleFl = ViewBindings.findChildViewById(rootView, id);
      if (petV2TitleFl == null) {
        break missingId;
      }

      id = R.id.remainProgressV;
      View remainProgressV = ViewBindings.findChildViewById(rootView, id);
      if (remainProgressV == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every one of the
      // twenty-nine ids was found.
      id = R.id.toPetV2HomeTxt;
      TextView toPetV2HomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (toPetV2HomeTxt == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Two views of the same type in
      // swapped places would still compile but would wire the fields to the wrong views. The root
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PetHomeDialogBinding((ConstraintLayout) rootView, clockAfterDescTxt,
          clockAfterPetLevelTxt, clockAfterPetLineV, clockAfterPetNameTxt,
          clockBeforeCurrentLevelTxt, clockBeforeNextLevelTxt, clockBeforePetLevelNameTxt,
          clockBeforePetLineV, clockBeforePetNameTxt, clockBeforeProgressHintTxt, currentProgressV,
          petHungerTagIv, petPreviewPagView, petV2AuthorInfoFl, petV2AvatarIv, petV2BackIv,
          petV2BgIv, petV2ChildParentCl, petV2ClockAfterHeaderInfoLl, petV2ClockBeforeHeaderInfoLl,
          petV2HeaderCl, petV2HomeTitleTxt, petV2LevelIv, petV2Loading, petV2NickTxt,
          petV2QuestionIv, petV2TitleFl, remainProgressV, toPetV2HomeTxt);
    }
    // This line is reached only through a break. In the example above, the message ends with the
    // resource name for id/clockAfterPetLevelTxt. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
