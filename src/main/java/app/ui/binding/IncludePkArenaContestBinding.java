/*
 * Gives typed access to the twelve required children of a layout whose root is a ConstraintLayout.
 * An instance comes from inflate, which creates the tree, or straight from bind, which takes an
 * existing tree. bind resolves the children one by one in a fixed order and hands them all to the
 * constructor. If any lookup fails, it throws instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/** A view binding for {@link R.layout#include_pk_arena_contest}. */
public final class IncludePkArenaContestBinding implements ViewBinding {
  /**
   * The root view itself, typed as the layout's top-level ConstraintLayout. getRoot and
   * getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RendaLorImageView actionPag;

  @NonNull
  public final AppCompatImageView blueIndexImg;

  @NonNull
  public final LinearLayoutCompat blueTeamSeatLayout;

  @NonNull
  public final AppCompatImageView centerIconImg;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final AppCompatImageView pkBlueResultIv;

  @NonNull
  public final AppCompatImageView pkRedResultIv;

  @NonNull
  public final AppCompatImageView redIndexImg;

  @NonNull
  public final LinearLayoutCompat redTeamSeatLayout;

  @NonNull
  public final View seatBgView;

  @NonNull
  public final AppCompatImageView staticCoverImg;

  @NonNull
  public final View topBgView;

  /**
   * Stores the given views without checking them. bind is the path that ensures each one is
   * non-null before calling this.
   */
  public IncludePkArenaContestBinding(@NonNull ConstraintLayout root,
      @NonNull RendaLorImageView actionPag, @NonNull AppCompatImageView blueIndexImg,
      @NonNull LinearLayoutCompat blueTeamSeatLayout, @NonNull AppCompatImageView centerIconImg,
      @NonNull FrameLayout pagContainer, @NonNull AppCompatImageView pkBlueResultIv,
      @NonNull AppCompatImageView pkRedResultIv, @NonNull AppCompatImageView redIndexImg,
      @NonNull LinearLayoutCompat redTeamSeatLayout, @NonNull View seatBgView,
      @NonNull AppCompatImageView staticCoverImg, @NonNull View topBgView) {
    this.root = root;
    this.actionPag = actionPag;
    this.blueIndexImg = blueIndexImg;
    this.blueTeamSeatLayout = blueTeamSeatLayout;
    this.centerIconImg = centerIconImg;
    this.pagContainer = pagContainer;
    this.pkBlueResultIv = pkBlueResultIv;
    this.pkRedResultIv = pkRedResultIv;
    this.redIndexImg = redIndexImg;
    this.redTeamSeatLayout = redTeamSeatLayout;
    this.seatBgView = seatBgView;
    this.staticCoverImg = staticCoverImg;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, but typed so callers can use ConstraintLayout methods
   * without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static IncludePkArenaContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePkArenaContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pk_arena_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static IncludePkArenaContestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break, id names the view that was
    // missing. Lookups stop at the first missing view, so later missing ones are never reported.
    missingId: {
      // Worked case: the first ten lookups succeed and staticCoverImg is not found. id still holds
      // R.id.staticCoverImg, the block is left, and the message is Missing required view with ID:
      // followed by its full name in the form package:id/staticCoverImg.
      id = R.id.actionPag;
      RendaLorImageView actionPag = ViewBindings.findChildViewById(rootView, id);
      if (actionPag == null) {
        break missingId;
      }

      id = R.id.blueIndexImg;
      AppCompatImageView blueIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (blueIndexImg == null) {
        break missingId;
      }

      id = R.id.blueTeamSeatLayout;
      LinearLayoutCompat blueTeamSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueTeamSeatLayout == null) {
        break missingId;
      }

      id = R.id.centerIconImg;
      AppCompatImageView centerIconImg = ViewBindings.findChildViewById(rootView, id);
      if (centerIconImg == null) {
        break missingId;
      }

      id = R.id.pagContainer;
      FrameLayout pagContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.pkBlueResultIv;
      AppCompatImageView pkBlueResultIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueResultIv == null) {
        break missingId;
      }

      id = R.id.pkRedResultIv;
      AppCompatImageView pkRedResultIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedResultIv == null) {
        break missingId;
      }

      id = R.id.redIndexImg;
      AppCompatImageView redIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (redIndexImg == null) {
        break missingId;
      }

      id = R.id.redTeamSeatLayout;
      LinearLayoutCompat redTeamSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (redTeamSeatLayout == null) {
        break missingId;
      }

      id = R.id.seatBgView;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      View seatBgView = ViewBindings.findChildViewById(rootView, id);
      if (seatBgView == null) {
        break missingId;
      }

      id = R.id.staticCoverImg;
      AppCompatImageView staticCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (staticCoverImg == null) {
        break missingId;
      }

      id = R.id.topBgView;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new IncludePkArenaContestBinding((ConstraintLayout) rootView, actionPag, blueIndexImg,
          blueTeamSeatLayout, centerIconImg, pagContainer, pkBlueResultIv, pkRedResultIv,
          redIndexImg, redTeamSeatLayout, seatBgView, staticCoverImg, topBgView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
