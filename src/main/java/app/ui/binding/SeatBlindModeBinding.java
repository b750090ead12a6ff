/*
 * Gives typed access to eleven children of the layout_seat_blind_mode layout, under a
 * ConstraintLayout root: four text views, six LinearLayouts and an SVGAImageView. inflate builds
 * the tree and passes it to bind. bind resolves the children one by one, in the order of their
 * ids, and calls the constructor only when all eleven are found. The binding holds no state beyond
 * these final references, each set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SeatBlindModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView announceResultsText;

  @NonNull
  public final TextView chooseHeartText;

  @NonNull
  public final TextView guestExchangeText;

  /**
   * Bound from blind_left_bottom_seat_ll. The four seat fields reorder the words of their ids, so
   * match on the id, not the field name, when changing the layout.
   */
  @NonNull
  public final LinearLayout bottomLeftSeat;

  @NonNull
  public final LinearLayout topLeftSeat;

  /**
   * Typed as LinearLayout, so blind_mc_view must be a LinearLayout or a subclass; otherwise the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout mcView;

  @NonNull
  public final LinearLayout modeStatus;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final LinearLayout bottomRightSeat;

  @NonNull
  public final LinearLayout topRightSeat;

  /**
   * An SVGAImageView from the svgaplayer library; this class only binds it and neither loads nor
   * plays anything.
   */
  @NonNull
  public final SVGAImageView ruleImage;

  /**
   * The parameter order matches bind's lookup order, which follows the alphabetical order of the
   * ids.
   */
  public SeatBlindModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announceResultsText, @NonNull TextView chooseHeartText,
      @NonNull TextView guestExchangeText, @NonNull LinearLayout bottomLeftSeat,
      @NonNull LinearLayout topLeftSeat, @NonNull LinearLayout mcView,
      @NonNull LinearLayout modeStatus, @NonNull TextView operatorText,
      @NonNull LinearLayout bottomRightSeat, @NonNull LinearLayout topRightSeat,
      @NonNull SVGAImageView ruleImage) {
    this.rootView = rootView;
    this.announceResultsText = announceResultsText;
    this.chooseHeartText = chooseHeartText;
    this.guestExchangeText = guestExchangeText;
    this.bottomLeftSeat = bottomLeftSeat;
    this.topLeftSeat = topLeftSeat;
    this.mcView = mcView;
    this.modeStatus = modeStatus;
    this.operatorText = operatorText;
    this.bottomRightSeat = bottomRightSeat;
    this.topRightSeat = topRightSeat;
    this.ruleImage = ruleImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatBlindModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches getRoot where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatBlindModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params without attaching. attachToParent true
    // then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_seat_blind_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatBlindModeBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups share one id variable. Whichever returns null first leaves the block with
    // its id still set, and only that view is named even if later ones are also absent.
    missingId: {
      id = R.id.blind_announce_results_txt;
      TextView announceResultsText = ViewBindings.findChildViewById(rootView, id);
      if (announceResultsText == null) {
        break missingId;
      }

      id = R.id.blind_choose_heart_txt;
      TextView chooseHeartText = ViewBindings.findChildViewById(rootView, id);
      if (chooseHeartText == null) {
        break missingId;
      }

      id = R.id.blind_guest_exchange_txt;
      TextView guestExchangeText = ViewBindings.findChildViewById(rootView, id);
      if (guestExchangeText == null) {
        break missingId;
      }

      id = R.id.blind_left_bottom_seat_ll;
      LinearLayout bottomLeftSeat = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftSeat == null) {
        break missingId;
      }

      id = R.id.blind_left_top_seat_ll;
      LinearLayout topLeftSeat = ViewBindings.findChildViewById(rootView, id);
      if (topLeftSeat == null) {
        break missingId;
      }

      id = R.id.blind_mc_view;
      LinearLayout mcView = ViewBindings.findChildViewById(rootView, id);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.blind_mode_status_ll;
      LinearLayout modeStatus = ViewBindings.findChildViewById(rootView, id);
      if (modeStatus == null) {
        break missingId;
      }

      id = R.id.blind_operator_txt;
      TextView operatorText = ViewBindings.findChildViewById(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.blind_right_bottom_seat_ll;
      LinearLayout bottomRightSeat = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightSeat == null) {
        break missingId;
      }

      id = R.id.blind_right_top_seat_ll;
      LinearLayout topRightSeat = ViewBindings.findChildViewById(rootView, id);
      if (topRightSeat == null) {
        break missingId;
      }

      id = R.id.blind_rule_iv;
      SVGAImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new SeatBlindModeBinding((ConstraintLayout) rootView, announceResultsText,
          chooseHeartText, guestExchangeText, bottomLeftSeat, topLeftSeat, mcView, modeStatus,
          operatorText, bottomRightSeat, topRightSeat, ruleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
