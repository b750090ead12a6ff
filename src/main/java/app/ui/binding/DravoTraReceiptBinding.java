/*
 * Binds the guardian_dialog_call_receipt layout, keeping the ConstraintLayout root plus fifteen
 * child views: five TextViews, two NetImageViews, two ImageViews, two nested ConstraintLayouts,
 * and one each of CommonNetImageView, RendaLorImageView, LinearLayout and RoundedImageView. Both
 * inflate overloads inflate that layout and pass its root to bind, which looks up the fifteen ids
 * one after another in the same order as the constructor's parameters and stops at the first one
 * not found. All fields are public and final, so callers read and update the views directly, but
 * the references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class DravoTraReceiptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView assemblerTv;

  @NonNull
  public final NetImageView assemblerTypeIv;

  @NonNull
  public final CommonNetImageView bottomBgIv;

  @NonNull
  public final RendaLorImageView callPag;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView confirmBt;

  @NonNull
  public final TextView countDownHintTxt;

  @NonNull
  public final TextView guardianReceiptDescTxt;

  @NonNull
  public final ConstraintLayout hideContentView;

  @NonNull
  public final RoundedImageView roomCoverIv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final ConstraintLayout roomInfoView;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final NetImageView roomTypeIv;

  /**
   * Takes sixteen views in the same order bind finds them; swapping two arguments of the same
   * type, such as the two NetImageViews or the two nested ConstraintLayouts, still compiles, so
   * bind is the place that keeps each field matched to its id.
   */
  public DravoTraReceiptBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView assemblerTv, @NonNull NetImageView assemblerTypeIv,
      @NonNull CommonNetImageView bottomBgIv, @NonNull RendaLorImageView callPag,
      @NonNull LinearLayout centerView, @NonNull ImageView closeIv, @NonNull ImageView confirmBt,
      @NonNull TextView countDownHintTxt, @NonNull TextView guardianReceiptDescTxt,
      @NonNull ConstraintLayout hideContentView, @NonNull RoundedImageView roomCoverIv,
      @NonNull TextView roomIdTv, @NonNull ConstraintLayout roomInfoView,
      @NonNull TextView roomNameTv, @NonNull NetImageView roomTypeIv) {
    this.rootLayout = rootLayout;
    this.assemblerTv = assemblerTv;
    this.assemblerTypeIv = assemblerTypeIv;
    this.bottomBgIv = bottomBgIv;
    this.callPag = callPag;
    this.centerView = centerView;
    this.closeIv = closeIv;
    this.confirmBt = confirmBt;
    this.countDownHintTxt = countDownHintTxt;
    this.guardianReceiptDescTxt = guardianReceiptDescTxt;
    this.hideContentView = hideContentView;
    this.roomCoverIv = roomCoverIv;
    this.roomIdTv = roomIdTv;
    this.roomInfoView = roomInfoView;
    this.roomNameTv = roomNameTv;
    this.roomTypeIv = roomTypeIv;
  }

  /**
   * rootLayout is returned by both accessors; getRoot widens it to View as ViewBinding requires.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DravoTraReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravoTraReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself; a true
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guardian_dialog_call_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravoTraReceiptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each lookup writes its id into id before searching, so after a break the variable names
    // exactly the view that failed: with the first eight found and guardianReceiptDescTxt absent,
    // the message names that view's id and no later view is searched.
    missingId: {
      id = R.id.assembler_tv;
      TextView assemblerTv = ViewBindings.findChildViewById(rootView, id);
      if (assemblerTv == null) {
        break missingId;
      }

      id = R.id.assembler_type_iv;
      NetImageView assemblerTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (assemblerTypeIv == null) {
        break missingId;
      }

      id = R.id.bottomBgIv;
      CommonNetImageView bottomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgIv == null) {
        break missingId;
      }

      id = R.id.call_pag;
      RendaLorImageView callPag = ViewBindings.findChildViewById(rootView, id);
      if (callPag == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      ImageView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.countDownHintTxt;
      TextView countDownHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (countDownHintTxt == null) {
        break missingId;
      }

      id = R.id.guardianReceiptDescTxt;
      TextView guardianReceiptDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (guardianReceiptDescTxt == null) {
        break missingId;
      }

      id = R.id.hide_content_view;
      // hideContentView and roomInfoView are found by their own ids beneath the root, not taken
      // from the root itself, even though all three are ConstraintLayouts.
      ConstraintLayout hideContentView = ViewBindings.findChildViewById(rootView, id);
      if (hideContentView == null) {
        break missingId;
      }

      id = R.id.room_cover_iv;
      RoundedImageView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverIv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_info_view;
      ConstraintLayout roomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoView == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_type_iv;
      NetImageView roomTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the view is not a ConstraintLayout, even
      // after every child lookup succeeded.
      return new DravoTraReceiptBinding((ConstraintLayout) rootView, assemblerTv,
          assemblerTypeIv, bottomBgIv, callPag, centerView, closeIv, confirmBt, countDownHintTxt,
          guardianReceiptDescTxt, hideContentView, roomCoverIv, roomIdTv, roomInfoView, roomNameTv,
          roomTypeIv);
    }
    // getResourceName converts the failing int id to its resource name for the message; the error
    // type is NullPointerException, so callers catching by type must expect that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
