/*
 * Binds the 21 child views of the layout_seat_union_mode layout, plus its ConstraintLayout root,
 * to final fields. The inflate overloads inflate that layout and hand the root to bind. bind runs
 * one lookup per id in a fixed sequence inside a labeled block, keeping the current id in a shared
 * local so that a failed lookup breaks out with that id still set. The root is cast and the
 * binding built only after all 21 lookups succeed; otherwise a NullPointerException carries the
 * missing id's full resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class LayoutSeatUnionModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * progressPag is a RendaLorImageView and unionChestPag a CommonNetImageView. Each lookup's
   * target type comes from its local variable, so the layout must declare these classes or
   * subclasses of them.
   */
  @NonNull
  public final RendaLorImageView progressPag;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout progressbarLl;

  /**
   * space and space1 are Space views, which draw nothing. They are still required like every other
   * child, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  @NonNull
  public final LinearLayout unionBottomSeatLl;

  @NonNull
  public final ConstraintLayout unionBoxCl;

  @NonNull
  public final TextView unionBoxHintTv;

  @NonNull
  public final TextView unionBoxTime;

  @NonNull
  public final CommonNetImageView unionChestPag;

  @NonNull
  public final ImageView unionCompleteIv;

  @NonNull
  public final LinearLayout unionLeftSeatLl;

  @NonNull
  public final FrameLayout unionMcView;

  /**
   * Typed as plain View, so any view class under this id passes; no narrower cast applies to it or
   * to unionPetRightProgressView.
   */
  @NonNull
  public final View unionPetLeftProgressView;

  @NonNull
  public final View unionPetRightProgressView;

  @NonNull
  public final LinearLayout unionRightSeatLl;

  @NonNull
  public final FrameLayout unionRoomPetFl;

  @NonNull
  public final TypeFontTextView unionRoomPetNameTxt;

  /**
   * A nested ConstraintLayout found by id inside the root; it is not rootView.
   */
  @NonNull
  public final ConstraintLayout unionRoomPetParentCl;

  @NonNull
  public final LinearLayout unionRoomPetProgressLl;

  /**
   * A ViewFlipper shows one child at a time; which child is shown is left to the caller.
   */
  @NonNull
  public final ViewFlipper unionTipViewFlipper;

  /**
   * Takes 22 views in the same order as the fields and stores them as given; bind is the only
   * caller in this class and passes them in lookup order.
   */
  public LayoutSeatUnionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView progressPag, @NonNull ProgressBar progressbar,
      @NonNull LinearLayout progressbarLl, @NonNull Space space, @NonNull Space space1,
      @NonNull LinearLayout unionBottomSeatLl, @NonNull ConstraintLayout unionBoxCl,
      @NonNull TextView unionBoxHintTv, @NonNull TextView unionBoxTime,
      @NonNull CommonNetImageView unionChestPag, @NonNull ImageView unionCompleteIv,
      @NonNull LinearLayout unionLeftSeatLl, @NonNull FrameLayout unionMcView,
      @NonNull View unionPetLeftProgressView, @NonNull View unionPetRightProgressView,
      @NonNull LinearLayout unionRightSeatLl, @NonNull FrameLayout unionRoomPetFl,
      @NonNull TypeFontTextView unionRoomPetNameTxt,
      @NonNull ConstraintLayout unionRoomPetParentCl, @NonNull LinearLayout unionRoomPetProgressLl,
      @NonNull ViewFlipper unionTipViewFlipper) {
    this.rootView = rootView;
    this.progressPag = progressPag;
    this.progressbar = progressbar;
    this.progressbarLl = progressbarLl;
    this.space = space;
    this.space1 = space1;
    this.unionBottomSeatLl = unionBottomSeatLl;
    this.unionBoxCl = unionBoxCl;
    this.unionBoxHintTv = unionBoxHintTv;
    this.unionBoxTime = unionBoxTime;
    this.unionChestPag = unionChestPag;
    this.unionCompleteIv = unionCompleteIv;
    this.unionLeftSeatLl = unionLeftSeatLl;
    this.unionMcView = unionMcView;
    this.unionPetLeftProgressView = unionPetLeftProgressView;
    this.unionPetRightProgressView = unionPetRightProgressView;
    this.unionRightSeatLl = unionRightSeatLl;
    this.unionRoomPetFl = unionRoomPetFl;
    this.unionRoomPetNameTxt = unionRoomPetNameTxt;
    this.unionRoomPetParentCl = unionRoomPetParentCl;
    this.unionRoomPetProgressLl = unionRoomPetProgressLl;
    this.unionTipViewFlipper = unionTipViewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatUnionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflater has no container to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatUnionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true; attaching is done by addView
    // below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.layout_seat_union_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The no-parent overload always passes false, so it never
      // reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatUnionModeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each call, so a break leaves
    // the failing id behind for the message.
    int id;
    // A break is the only way to reach the throw below; a full pass ends in the return.
    missingId: {
      id = R.id.progress_pag;
      RendaLorImageView progressPag = ViewBindings.findChildViewById(rootView, id);
      if (progressPag == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_ll;
      LinearLayout progressbarLl = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLl == null) {
        break missingId;
      }

      // Example: if progress_pag, progressbar and progressbar_ll resolve but space does not, the
      // block breaks here with id = R.id.space, and none of the 17 later ids are looked up.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.union_bottom_seat_ll;
      LinearLayout unionBottomSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (unionBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.union_box_cl;
      ConstraintLayout unionBoxCl = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxCl == null) {
        break missingId;
      }

      id = R.id.union_box_hint_tv;
      TextView unionBoxHintTv = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxHintTv == null) {
        break missingId;
      }

      id = R.id.union_box_time;
      TextView unionBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxTime == null) {
        break missingId;
      }

      id = R.id.union_chest_pag;
      CommonNetImageView unionChestPag = ViewBindings.findChildViewById(rootView, id);
      if (unionChestPag == null) {
        break missingId;
      }

      id = R.id.union_complete_iv;
      ImageView unionCompleteIv = ViewBindings.findChildViewById(rootView, id);
      if (unionCompleteIv == null) {
        break missingId;
      }

      id = R.id.union_left_seat_ll;
      LinearLayout unionLeftSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (unionLeftSeatLl == null) {
        break missingId;
      }

      id = R.id.union_mc_view;
      FrameLayout unionMcView = ViewBindings.findChildViewById(rootView, id);
      if (unionMcView == null) {
        break missingId;
      }

      id = R.id.unionPetLeftProgressView;
      View unionPetLeftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (unionPetLeftProgressView == null) {
        break missingId;
      }

      id = R.id.unionPetRightProgressView;
      View unionPetRightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (unionPetRightProgressView == null) {
        break missingId;
      }

      id = R.id.union_right_seat_ll;
      LinearLayout unionRightSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (unionRightSeatLl == null) {
        break missingId;
      }

      id = R.id.unionRoomPetFl;
      FrameLayout unionRoomPetFl = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomPetFl == null) {
        break missingId;
      }

      id = R.id.unionRoomPetNameTxt;
      TypeFontTextView unionRoomPetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomPetNameTxt == null) {
        break missingId;
      }

      id = R.id.unionRoomPetParentCl;
      ConstraintLayout unionRoomPetParentCl = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomPetParentCl == null) {
        break missingId;
      }

      id = R.id.unionRoomPetProgressLl;
      LinearLayout unionRoomPetProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomPetProgressLl == null) {
        break missingId;
      }

      id = R.id.unionTipViewFlipper;
      ViewFlipper unionTipViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (unionTipViewFlipper == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new LayoutSeatUnionModeBinding((ConstraintLayout) rootView, progressPag, progressbar,
          progressbarLl, space, space1, unionBottomSeatLl, unionBoxCl, unionBoxHintTv, unionBoxTime,
          unionChestPag, unionCompleteIv, unionLeftSeatLl, unionMcView, unionPetLeftProgressView,
          unionPetRightProgressView, unionRightSeatLl, unionRoomPetFl, unionRoomPetNameTxt,
          unionRoomPetParentCl, unionRoomPetProgressLl, unionTipViewFlipper);
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies the
    // view even though only its int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
