/*
 * Gives the pet preview dialog typed handles on its seven children under a ConstraintLayout root.
 * Inflation goes through bind, which resolves the children in alphabetical field order, confirm
 * text first and list last. bind throws on the first child that is absent, so only a fully
 * resolved set reaches the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.CommonPetView;

/**
 * Binding for dialog_pet_v2_preview: the pet player with its previous and next arrows, the item
 * description, the item list, the confirm button and the mask behind them.
 */
public final class DialogPetV2PreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView nextArrow;

  /**
   * findChildViewById is generic, so if the view under petPreviewPagView is not a CommonPetView,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CommonPetView petPreviewPagView;

  @NonNull
  public final ImageView prevArrow;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogPetV2PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView descTv, @NonNull View maskView, @NonNull ImageView nextArrow,
      @NonNull CommonPetView petPreviewPagView, @NonNull ImageView prevArrow,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.maskView = maskView;
    this.nextArrow = nextArrow;
    this.petPreviewPagView = petPreviewPagView;
    this.prevArrow = prevArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetV2PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetV2PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; a given parent only lends
    // layout params until it is added by hand below.
    View root = inflater.inflate(R.layout.dialog_pet_v2_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetV2PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block leaves the constructor unreached and sends control to the error
    // path below.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.nextArrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.petPreviewPagView;
      CommonPetView petPreviewPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewPagView == null) {
        break missingId;
      }

      id = R.id.prevArrow;
      ImageView prevArrow = ViewBindings.findChildViewById(rootView, id);
      if (prevArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class fails here.
      return new DialogPetV2PreviewBinding((ConstraintLayout) rootView, confirmTv, descTv, maskView,
          nextArrow, petPreviewPagView, prevArrow, recyclerView);
    }
    // For example, with only the arrows absent, nextArrow is checked before prevArrow, so the
    // message names id/nextArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
