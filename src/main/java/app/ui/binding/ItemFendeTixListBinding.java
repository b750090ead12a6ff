/*
 * Gives typed access to the item_fan_group_list layout, from a cover image and name text to a
 * living-status animation and a task row. inflate builds the layout detached, optionally adds it
 * to the parent, then calls bind. bind looks up nine children by ID, casts the root for
 * fendeTixListLayout, and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of item_fan_group_list, with all fields non-null once bind returns.
 * fendeTixListLayout is the root view, not a child.
 */
public final class ItemFendeTixListBinding implements ViewBinding {
  /**
   * Same object as fendeTixListLayout; both come from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView fendeTixListCoverIv;

  @NonNull
  public final TextView fendeTixListDetailTv;

  @NonNull
  public final TextView fendeTixListJoinedDaysTv;

  @NonNull
  public final ConstraintLayout fendeTixListLayout;

  @NonNull
  public final ImageView fendeTixListLevelIv;

  @NonNull
  public final TextView fendeTixListLightStatusTv;

  @NonNull
  public final LottieAnimationView fendeTixListLivingLav;

  @NonNull
  public final TextView fendeTixListNameTv;

  /**
   * Declared as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View fendeTixListTaskDividerView;

  @NonNull
  public final TextView fendeTixListTaskTv;

  /**
   * Stores the arguments with no checks; fendeTixListLayout sits fourth, so callers other than
   * bind must pass the root in both the first and fourth places.
   */
  public ItemFendeTixListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView fendeTixListCoverIv, @NonNull TextView fendeTixListDetailTv,
      @NonNull TextView fendeTixListJoinedDaysTv, @NonNull ConstraintLayout fendeTixListLayout,
      @NonNull ImageView fendeTixListLevelIv, @NonNull TextView fendeTixListLightStatusTv,
      @NonNull LottieAnimationView fendeTixListLivingLav, @NonNull TextView fendeTixListNameTv,
      @NonNull View fendeTixListTaskDividerView, @NonNull TextView fendeTixListTaskTv) {
    this.rootView = rootView;
    this.fendeTixListCoverIv = fendeTixListCoverIv;
    this.fendeTixListDetailTv = fendeTixListDetailTv;
    this.fendeTixListJoinedDaysTv = fendeTixListJoinedDaysTv;
    this.fendeTixListLayout = fendeTixListLayout;
    this.fendeTixListLevelIv = fendeTixListLevelIv;
    this.fendeTixListLightStatusTv = fendeTixListLightStatusTv;
    this.fendeTixListLivingLav = fendeTixListLivingLav;
    this.fendeTixListNameTv = fendeTixListNameTv;
    this.fendeTixListTaskDividerView = fendeTixListTaskDividerView;
    this.fendeTixListTaskTv = fendeTixListTaskTv;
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
  public static ItemFendeTixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFendeTixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is item_fan_group_list, which differs from the class name; search resources by
    // this name.
    View root = inflater.inflate(R.layout.item_fan_group_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFendeTixListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below and stop at the first failure; with both fendeTixListCoverIv
    // and fendeTixListTaskTv missing, the message names fendeTixListCoverIv.
    missingId: {
      id = R.id.fendeTixListCoverIv;
      RoundedImageView fendeTixListCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListCoverIv == null) {
        break missingId;
      }

      id = R.id.fendeTixListDetailTv;
      TextView fendeTixListDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListDetailTv == null) {
        break missingId;
      }

      id = R.id.fendeTixListJoinedDaysTv;
      TextView fendeTixListJoinedDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListJoinedDaysTv == null) {
        break missingId;
      }

      // No ID lookup: the root itself becomes this field. A root that is not a ConstraintLayout
      // throws ClassCastException, but only after the first three lookups succeed.
      ConstraintLayout fendeTixListLayout
          = (ConstraintLayout) rootView;

      id = R.id.fendeTixListLevelIv;
      ImageView fendeTixListLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListLevelIv == null) {
        break missingId;
      }

      id = R.id.fendeTixListLightStatusTv;
      TextView fendeTixListLightStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListLightStatusTv == null) {
        break missingId;
      }

      id = R.id.fendeTixListLivingLav;
      // The type is inferred from the variable, so a non-Lottie view under this ID throws
      // ClassCastException here.
      LottieAnimationView fendeTixListLivingLav = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListLivingLav == null) {
        break missingId;
      }

      id = R.id.fendeTixListNameTv;
      TextView fendeTixListNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListNameTv == null) {
        break missingId;
      }

      id = R.id.fendeTixListTaskDividerView;
      View fendeTixListTaskDividerView = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListTaskDividerView == null) {
        break missingId;
      }

      id = R.id.fendeTixListTaskTv;
      TextView fendeTixListTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixListTaskTv == null) {
        break missingId;
      }

      // The root is cast a second time on the same object, so this cannot fail once the cast above
      // has passed.
      return new ItemFendeTixListBinding((ConstraintLayout) rootView, fendeTixListCoverIv,
          fendeTixListDetailTv, fendeTixListJoinedDaysTv, fendeTixListLayout, fendeTixListLevelIv,
          fendeTixListLightStatusTv, fendeTixListLivingLav, fendeTixListNameTv,
          fendeTixListTaskDividerView, fendeTixListTaskTv);
    }
    // id holds the ID of the failed lookup, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
