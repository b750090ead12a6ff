/*
 * Binds a layout whose ConstraintLayout root holds eight Guidelines, a RoundedImageView, a nested
 * ConstraintLayout, a RecyclerView, a GradientDazzlingTextView and a TextView. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the thirteen children in a
 * fixed order, stopping at the first missing one and throwing with its resource name. Guidelines
 * are bound like any other view, so each must carry an ID in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

public final class UserMedalVenueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so the same child lookup that finds widgets also finds these
   * eight guideline fields.
   */
  @NonNull
  public final Guideline medalVenueHglRvBottom;

  @NonNull
  public final Guideline medalVenueHglRvTop;

  @NonNull
  public final Guideline medalVenueHglTitleBottom;

  @NonNull
  public final Guideline medalVenueHglTitleTop;

  @NonNull
  public final RoundedImageView medalVenueIv;

  /**
   * A second ConstraintLayout, distinct from rootView. It is found by ID below the root, so it can
   * never be the root itself.
   */
  @NonNull
  public final ConstraintLayout medalVenueOverlay;

  @NonNull
  public final RecyclerView medalVenueRv;

  /**
   * The layout element with this ID must be a GradientDazzlingTextView or a subclass of it.
   * Otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final GradientDazzlingTextView medalVenueTxt;

  @NonNull
  public final Guideline medalVenueVglCountEnd;

  @NonNull
  public final Guideline medalVenueVglRvEnd;

  @NonNull
  public final Guideline medalVenueVglRvStart;

  @NonNull
  public final Guideline medalVenueVglTitleStart;

  @NonNull
  public final TextView tvMedalVenueDetail;

  /**
   * Takes fourteen arguments, eight of them Guidelines placed next to each other. Swapping two of
   * them would compile silently, so keep the order bind uses.
   */
  public UserMedalVenueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline medalVenueHglRvBottom, @NonNull Guideline medalVenueHglRvTop,
      @NonNull Guideline medalVenueHglTitleBottom, @NonNull Guideline medalVenueHglTitleTop,
      @NonNull RoundedImageView medalVenueIv, @NonNull ConstraintLayout medalVenueOverlay,
      @NonNull RecyclerView medalVenueRv, @NonNull GradientDazzlingTextView medalVenueTxt,
      @NonNull Guideline medalVenueVglCountEnd, @NonNull Guideline medalVenueVglRvEnd,
      @NonNull Guideline medalVenueVglRvStart, @NonNull Guideline medalVenueVglTitleStart,
      @NonNull TextView tvMedalVenueDetail) {
    this.rootView = rootView;
    this.medalVenueHglRvBottom = medalVenueHglRvBottom;
    this.medalVenueHglRvTop = medalVenueHglRvTop;
    this.medalVenueHglTitleBottom = medalVenueHglTitleBottom;
    this.medalVenueHglTitleTop = medalVenueHglTitleTop;
    this.medalVenueIv = medalVenueIv;
    this.medalVenueOverlay = medalVenueOverlay;
    this.medalVenueRv = medalVenueRv;
    this.medalVenueTxt = medalVenueTxt;
    this.medalVenueVglCountEnd = medalVenueVglCountEnd;
    this.medalVenueVglRvEnd = medalVenueVglRvEnd;
    this.medalVenueVglRvStart = medalVenueVglRvStart;
    this.medalVenueVglTitleStart = medalVenueVglTitleStart;
    this.tvMedalVenueDetail = tvMedalVenueDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMedalVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not converted to layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMedalVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. Attaching
    // is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_user_medal_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMedalVenueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The IDs mix snake_case and camelCase names, and each must match the layout's declared ID
    // exactly. Example: if medalVenueOverlay is missing, the four medal_venue_hgl guidelines and
    // medal_venue_iv resolve, id becomes R.id.medalVenueOverlay, and the seven later lookups are
    // skipped.
    missingId: {
      id = R.id.medal_venue_hgl_rv_bottom;
      Guideline medalVenueHglRvBottom = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueHglRvBottom == null) {
        break missingId;
      }

      id = R.id.medal_venue_hgl_rv_top;
      Guideline medalVenueHglRvTop = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueHglRvTop == null) {
        break missingId;
      }

      id = R.id.medal_venue_hgl_title_bottom;
      Guideline medalVenueHglTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueHglTitleBottom == null) {
        break missingId;
      }

      id = R.id.medal_venue_hgl_title_top;
      Guideline medalVenueHglTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueHglTitleTop == null) {
        break missingId;
      }

      id = R.id.medal_venue_iv;
      RoundedImageView medalVenueIv = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueIv == null) {
        break missingId;
      }

      id = R.id.medalVenueOverlay;
      ConstraintLayout medalVenueOverlay = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueOverlay == null) {
        break missingId;
      }

      id = R.id.medal_venue_rv;
      RecyclerView medalVenueRv = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueRv == null) {
        break missingId;
      }

      id = R.id.medalVenueTxt;
      GradientDazzlingTextView medalVenueTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueTxt == null) {
        break missingId;
      }

      id = R.id.medal_venue_vgl_count_end;
      Guideline medalVenueVglCountEnd = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueVglCountEnd == null) {
        break missingId;
      }

      id = R.id.medal_venue_vgl_rv_end;
      Guideline medalVenueVglRvEnd = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueVglRvEnd == null) {
        break missingId;
      }

      id = R.id.medal_venue_vgl_rv_start;
      Guideline medalVenueVglRvStart = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueVglRvStart == null) {
        break missingId;
      }

      id = R.id.medal_venue_vgl_title_start;
      Guideline medalVenueVglTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueVglTitleStart == null) {
        break missingId;
      }

      id = R.id.tvMedalVenueDetail;
      TextView tvMedalVenueDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalVenueDetail == null) {
        break missingId;
      }

      // Requires a ConstraintLayout as the layout's top element. Any other root type throws
      // ClassCastException here, even after all thirteen lookups pass.
      return new UserMedalVenueBinding((ConstraintLayout) rootView, medalVenueHglRvBottom,
          medalVenueHglRvTop, medalVenueHglTitleBottom, medalVenueHglTitleTop, medalVenueIv,
          medalVenueOverlay, medalVenueRv, medalVenueTxt, medalVenueVglCountEnd, medalVenueVglRvEnd,
          medalVenueVglRvStart, medalVenueVglTitleStart, tvMedalVenueDetail);
    }
    // id is the ID at which the break fired. getResourceName gives its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
