/*
 * Binds the operator blind-mode dialog layout: a LinearLayout root holding fourteen required
 * children, which are LinearLayouts, TextViews, an SVGAImageView and two ConstraintLayouts.
 * inflate builds the tree and hands it to bind, which searches each id in the order written and
 * keeps every hit in a local. Once all fourteen are present, bind passes them with the cast root
 * to the constructor. A single absent id stops the search and makes bind throw with that id's
 * resource name, so a partly filled binding is never created. Fields are final and assigned once.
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

public final class OperatorModeBlindDialogBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view that bind received. getRoot and getRootLayout both return
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView blindAnnounceResultsTxt;

  @NonNull
  public final TextView blindChooseHeartTxt;

  @NonNull
  public final TextView blindDescTxt;

  @NonNull
  public final TextView blindGuestExchangeTxt;

  @NonNull
  public final LinearLayout blindLeftBottomSeatLl;

  @NonNull
  public final LinearLayout blindLeftTopSeatLl;

  @NonNull
  public final LinearLayout blindMcLayout;

  @NonNull
  public final LinearLayout blindModeStatusLl;

  @NonNull
  public final TextView blindOperatorTxt;

  @NonNull
  public final LinearLayout blindRightBottomSeatLl;

  @NonNull
  public final LinearLayout blindRightTopSeatLl;

  @NonNull
  public final SVGAImageView blindRuleIv;

  @NonNull
  public final ConstraintLayout lorsaLorCl;

  @NonNull
  public final ConstraintLayout centerSeatCl;

  /**
   * The two ConstraintLayout parameters come last, matching the lookup order in bind. Nothing here
   * checks for null.
   */
  public OperatorModeBlindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blindAnnounceResultsTxt, @NonNull TextView blindChooseHeartTxt,
      @NonNull TextView blindDescTxt, @NonNull TextView blindGuestExchangeTxt,
      @NonNull LinearLayout blindLeftBottomSeatLl, @NonNull LinearLayout blindLeftTopSeatLl,
      @NonNull LinearLayout blindMcLayout, @NonNull LinearLayout blindModeStatusLl,
      @NonNull TextView blindOperatorTxt, @NonNull LinearLayout blindRightBottomSeatLl,
      @NonNull LinearLayout blindRightTopSeatLl, @NonNull SVGAImageView blindRuleIv,
      @NonNull ConstraintLayout lorsaLorCl, @NonNull ConstraintLayout centerSeatCl) {
    this.rootView = rootView;
    this.blindAnnounceResultsTxt = blindAnnounceResultsTxt;
    this.blindChooseHeartTxt = blindChooseHeartTxt;
    this.blindDescTxt = blindDescTxt;
    this.blindGuestExchangeTxt = blindGuestExchangeTxt;
    this.blindLeftBottomSeatLl = blindLeftBottomSeatLl;
    this.blindLeftTopSeatLl = blindLeftTopSeatLl;
    this.blindMcLayout = blindMcLayout;
    this.blindModeStatusLl = blindModeStatusLl;
    this.blindOperatorTxt = blindOperatorTxt;
    this.blindRightBottomSeatLl = blindRightBottomSeatLl;
    this.blindRightTopSeatLl = blindRightTopSeatLl;
    this.blindRuleIv = blindRuleIv;
    this.lorsaLorCl = lorsaLorCl;
    this.centerSeatCl = centerSeatCl;
  }

  /**
   * Typed accessor for the root, so callers can use LinearLayout methods without casting the
   * result of getRoot.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorModeBlindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached. The
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorModeBlindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, so a non-null parent only supplies
    // layout params. The addView below does the attaching, before bind runs.
    View root = inflater.inflate(R.layout.dialog_operator_mode_blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorModeBlindDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, on a break, it names the view that was not found.
    // The block ends in a return, so control leaves it without returning only through a break.
    missingId: {
      id = R.id.blindAnnounceResultsTxt;
      // findChildViewById looks among rootView's descendants and gives null when the id is absent.
      // The assignment casts to TextView, so a view of another type throws ClassCastException
      // rather than reaching the null check.
      TextView blindAnnounceResultsTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindAnnounceResultsTxt == null) {
        break missingId;
      }

      id = R.id.blindChooseHeartTxt;
      TextView blindChooseHeartTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindChooseHeartTxt == null) {
        break missingId;
      }

      id = R.id.blindDescTxt;
      TextView blindDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindDescTxt == null) {
        break missingId;
      }

      id = R.id.blindGuestExchangeTxt;
      TextView blindGuestExchangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindGuestExchangeTxt == null) {
        break missingId;
      }

      // This id is written in snake case, unlike its neighbours. If it is missing, the message
      // ends in id/blind_left_bottom_seat_ll, not the field's camel-case name.
      id = R.id.blind_left_bottom_seat_ll;
      LinearLayout blindLeftBottomSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (blindLeftBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.blindLeftTopSeatLl;
      LinearLayout blindLeftTopSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (blindLeftTopSeatLl == null) {
        break missingId;
      }

      id = R.id.blindMcLayout;
      LinearLayout blindMcLayout = ViewBindings.findChildViewById(rootView, id);
      if (blindMcLayout == null) {
        break missingId;
      }

      id = R.id.blindModeStatusLl;
      LinearLayout blindModeStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (blindModeStatusLl == null) {
        break missingId;
      }

      id = R.id.blindOperatorTxt;
      TextView blindOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindOperatorTxt == null) {
        break missingId;
      }

      id = R.id.blindRightBottomSeatLl;
      LinearLayout blindRightBottomSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (blindRightBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.blindRightTopSeatLl;
      LinearLayout blindRightTopSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (blindRightTopSeatLl == null) {
        break missingId;
      }

      id = R.id.blindRuleIv;
      SVGAImageView blindRuleIv = ViewBindings.findChildViewById(rootView, id);
      if (blindRuleIv == null) {
        break missingId;
      }

      id = R.id.lorsaLorCl;
      // lorsaLorCl and centerSeatCl are ConstraintLayouts nested under the LinearLayout root.
      // Their type is checked here, apart from the root's.
      ConstraintLayout lorsaLorCl = ViewBindings.findChildViewById(rootView, id);
      if (lorsaLorCl == null) {
        break missingId;
      }

      id = R.id.centerSeatCl;
      ConstraintLayout centerSeatCl = ViewBindings.findChildViewById(rootView, id);
      if (centerSeatCl == null) {
        break missingId;
      }

      // The root cast is unchecked: a layout whose top view is not a LinearLayout throws
      // ClassCastException here, even after all fourteen lookups succeed.
      return new OperatorModeBlindDialogBinding((LinearLayout) rootView, blindAnnounceResultsTxt,
          blindChooseHeartTxt, blindDescTxt, blindGuestExchangeTxt, blindLeftBottomSeatLl,
          blindLeftTopSeatLl, blindMcLayout, blindModeStatusLl, blindOperatorTxt,
          blindRightBottomSeatLl, blindRightTopSeatLl, blindRuleIv, lorsaLorCl, centerSeatCl);
    }
    // Only reached through a break. getResourceName turns id into package:type/entry, so a missing
    // blindRuleIv yields a message ending in id/blindRuleIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
