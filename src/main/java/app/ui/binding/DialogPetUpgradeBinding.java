package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Holds the views of dialog_pet_upgrade. Its root is a LinearLayout, so getRootView returns that
 * type.
 */
public final class DialogPetUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView petDescTxt;

  @NonNull
  public final TextView petGiftHintTv;

  @NonNull
  public final ImageView petGiftIv;

  @NonNull
  public final RendaLorImageView petPreviewWpv;

  @NonNull
  public final RendaLorImageView petUpGradleCenterWpv;

  @NonNull
  public final ImageView petUpGradleCloseIv;

  /**
   * Inflates a new instance of DialogPetUpgradeBinding from layout resources without attaching it
   * to a parent view group.
   */
  @NonNull
  public static DialogPetUpgradeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogPetUpgradeBinding from layout resources. When attachToParent is
   * true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static DialogPetUpgradeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pet_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for DialogPetUpgradeBinding class.
   */
  public DialogPetUpgradeBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView petDescTxt, @NonNull final TextView petGiftHintTv,
      @NonNull final ImageView petGiftIv, @NonNull final RendaLorImageView petPreviewWpv,
      @NonNull final RendaLorImageView petUpGradleCenterWpv,
      @NonNull final ImageView petUpGradleCloseIv) {
    this.rootView = rootView;
    this.petDescTxt = petDescTxt;
    this.petGiftHintTv = petGiftHintTv;
    this.petGiftIv = petGiftIv;
    this.petPreviewWpv = petPreviewWpv;
    this.petUpGradleCenterWpv = petUpGradleCenterWpv;
    this.petUpGradleCloseIv = petUpGradleCloseIv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.petDescTxt;
      TextView petDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (petDescTxt == null) {
        break missingId;
      }

      id = R.id.petGiftHintTv;
      TextView petGiftHintTv = ViewBindings.findChildViewById(rootView, id);
      if (petGiftHintTv == null) {
        break missingId;
      }

      id = R.id.petGiftIv;
      ImageView petGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (petGiftIv == null) {
        break missingId;
      }

      // petPreviewWpv and petUpGradleCenterWpv share a type and are told apart only by id, so the
      // layout must keep their ids distinct.
      id = R.id.petPreviewWpv;
      RendaLorImageView petPreviewWpv = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewWpv == null) {
        break missingId;
      }

      id = R.id.petUpGradleCenterWpv;
      RendaLorImageView petUpGradleCenterWpv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleCenterWpv == null) {
        break missingId;
      }

      id = R.id.petUpGradleCloseIv;
      ImageView petUpGradleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleCloseIv == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException. Both
      // RendaLorImageView arguments and both ImageView arguments could be swapped without a compile
      // error.
      return new DialogPetUpgradeBinding((LinearLayout) rootView, petDescTxt, petGiftHintTv,
          petGiftIv, petPreviewWpv, petUpGradleCenterWpv, petUpGradleCloseIv);
    }
    // Reached only through a break, so id holds the resource of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
