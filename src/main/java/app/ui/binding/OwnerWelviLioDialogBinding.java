/*
 * Holds typed references to the views of the dialog_owner_fans_group_home layout, so callers can
 * reach them without repeated lookups. The static inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by ID and only then calls the constructor,
 * which just stores what it receives. bind fails fast with a NullPointerException naming the first
 * absent ID, so a returned instance has every field set. The root must be a ConstraintLayout,
 * because it is cast to that type and exposed both as rootView and as vgOwnerSummaryRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.lantaren.welvilio.widget.WelviLioMemberInfoView;
import cn.lannenia.sweet.R;

public final class OwnerWelviLioDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOwnerBadgeEdit;

  @NonNull
  public final ImageView ivOwnerDataFilterOpen;

  @NonNull
  public final ImageView ivOwnerGroupEdit;

  @NonNull
  public final ImageView ivOwnerRule;

  @NonNull
  public final ImageView ivOwnerTopBg;

  @NonNull
  public final WelviLioMemberInfoView memberInfoLayout;

  @NonNull
  public final View ownerBadgeBgView;

  @NonNull
  public final RecyclerView ownerDataCard;

  @NonNull
  public final ConstraintLayout ownerDataSection;

  /**
   * Filled from the view with ID owner_fans_group_loading_layout, as the loading view and title
   * below come from owner_fans_group_ IDs; field names and IDs differ here, so search the layout
   * by ID.
   */
  @NonNull
  public final FrameLayout ownerWelviLioLoadingLayout;

  @NonNull
  public final LoadingView ownerWelviLioLoadingView;

  @NonNull
  public final TextView tvOwnerBadgeLabel;

  @NonNull
  public final TextView tvOwnerBadgeName;

  @NonNull
  public final TextView tvOwnerDataFilter;

  @NonNull
  public final TextView tvOwnerDataTitle;

  @NonNull
  public final TextView tvOwnerWelviLioTitle;

  @NonNull
  public final ConstraintLayout vgOwnerSummary;

  /**
   * Same object as rootView: bind passes the cast root for both, so changes through either
   * reference affect one layout.
   */
  @NonNull
  public final ConstraintLayout vgOwnerSummaryRoot;

  /**
   * vgOwnerSummaryRoot comes before vgOwnerSummary here, and bind follows this order; both are
   * ConstraintLayouts, so swapping the two arguments would still compile but would bind the root
   * where the inner summary group is expected.
   */
  public OwnerWelviLioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOwnerBadgeEdit, @NonNull ImageView ivOwnerDataFilterOpen,
      @NonNull ImageView ivOwnerGroupEdit, @NonNull ImageView ivOwnerRule,
      @NonNull ImageView ivOwnerTopBg, @NonNull WelviLioMemberInfoView memberInfoLayout,
      @NonNull View ownerBadgeBgView, @NonNull RecyclerView ownerDataCard,
      @NonNull ConstraintLayout ownerDataSection,
      @NonNull FrameLayout ownerWelviLioLoadingLayout,
      @NonNull LoadingView ownerWelviLioLoadingView, @NonNull TextView tvOwnerBadgeLabel,
      @NonNull TextView tvOwnerBadgeName, @NonNull TextView tvOwnerDataFilter,
      @NonNull TextView tvOwnerDataTitle, @NonNull TextView tvOwnerWelviLioTitle,
      @NonNull ConstraintLayout vgOwnerSummaryRoot, @NonNull ConstraintLayout vgOwnerSummary) {
    this.rootView = rootView;
    this.ivOwnerBadgeEdit = ivOwnerBadgeEdit;
    this.ivOwnerDataFilterOpen = ivOwnerDataFilterOpen;
    this.ivOwnerGroupEdit = ivOwnerGroupEdit;
    this.ivOwnerRule = ivOwnerRule;
    this.ivOwnerTopBg = ivOwnerTopBg;
    this.memberInfoLayout = memberInfoLayout;
    this.ownerBadgeBgView = ownerBadgeBgView;
    this.ownerDataCard = ownerDataCard;
    this.ownerDataSection = ownerDataSection;
    this.ownerWelviLioLoadingLayout = ownerWelviLioLoadingLayout;
    this.ownerWelviLioLoadingView = ownerWelviLioLoadingView;
    this.tvOwnerBadgeLabel = tvOwnerBadgeLabel;
    this.tvOwnerBadgeName = tvOwnerBadgeName;
    this.tvOwnerDataFilter = tvOwnerDataFilter;
    this.tvOwnerDataTitle = tvOwnerDataTitle;
    this.tvOwnerWelviLioTitle = tvOwnerWelviLioTitle;
    this.vgOwnerSummary = vgOwnerSummary;
    this.vgOwnerSummaryRoot = vgOwnerSummaryRoot;
  }

  /**
   * Returns the same root as getRoot but typed as ConstraintLayout, so callers can use constraint
   * APIs without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static OwnerWelviLioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerWelviLioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than the
    // parent, and that root is what bind expects; passing parent still lets layout params be
    // derived from it.
    View root = inflater.inflate(R.layout.dialog_owner_fans_group_home, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerWelviLioDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and the block is left, it still
    // holds the ID that was not found.
    int id;
    // A break out of this labeled block skips the constructor and drops to the error path below;
    // only the return inside it avoids the throw.
    missingId: {
      id = R.id.iv_owner_badge_edit;
      ImageView ivOwnerBadgeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerBadgeEdit == null) {
        break missingId;
      }

      id = R.id.iv_owner_data_filter_open;
      ImageView ivOwnerDataFilterOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerDataFilterOpen == null) {
        break missingId;
      }

      id = R.id.iv_owner_group_edit;
      ImageView ivOwnerGroupEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerGroupEdit == null) {
        break missingId;
      }

      id = R.id.iv_owner_rule;
      ImageView ivOwnerRule = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerRule == null) {
        break missingId;
      }

      id = R.id.iv_owner_top_bg;
      ImageView ivOwnerTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerTopBg == null) {
        break missingId;
      }

      id = R.id.memberInfoLayout;
      WelviLioMemberInfoView memberInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoLayout == null) {
        break missingId;
      }

      id = R.id.ownerBadgeBgView;
      View ownerBadgeBgView = ViewBindings.findChildViewById(rootView, id);
      if (ownerBadgeBgView == null) {
        break missingId;
      }

      id = R.id.ownerDataCard;
      RecyclerView ownerDataCard = ViewBindings.findChildViewById(rootView, id);
      if (ownerDataCard == null) {
        break missingId;
      }

      id = R.id.ownerDataSection;
      ConstraintLayout ownerDataSection = ViewBindings.findChildViewById(rootView, id);
      if (ownerDataSection == null) {
        break missingId;
      }

      id = R.id.owner_fans_group_loading_layout;
      FrameLayout ownerWelviLioLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerWelviLioLoadingLayout == null) {
        break missingId;
      }

      id = R.id.owner_fans_group_loading_view;
      LoadingView ownerWelviLioLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ownerWelviLioLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_owner_badge_label;
      TextView tvOwnerBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerBadgeLabel == null) {
        break missingId;
      }

      id = R.id.tv_owner_badge_name;
      TextView tvOwnerBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerBadgeName == null) {
        break missingId;
      }

      id = R.id.tv_owner_data_filter;
      TextView tvOwnerDataFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerDataFilter == null) {
        break missingId;
      }

      id = R.id.tv_owner_data_title;
      TextView tvOwnerDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_owner_fans_group_title;
      TextView tvOwnerWelviLioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerWelviLioTitle == null) {
        break missingId;
      }

      // This cast runs before vg_owner_summary is checked, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException even if that later ID is also
      // missing.
      ConstraintLayout vgOwnerSummaryRoot = (ConstraintLayout) rootView;

      id = R.id.vg_owner_summary;
      ConstraintLayout vgOwnerSummary = ViewBindings.findChildViewById(rootView, id);
      if (vgOwnerSummary == null) {
        break missingId;
      }

      return new OwnerWelviLioDialogBinding((ConstraintLayout) rootView, ivOwnerBadgeEdit,
          ivOwnerDataFilterOpen, ivOwnerGroupEdit, ivOwnerRule, ivOwnerTopBg, memberInfoLayout,
          ownerBadgeBgView, ownerDataCard, ownerDataSection, ownerWelviLioLoadingLayout,
          ownerWelviLioLoadingView, tvOwnerBadgeLabel, tvOwnerBadgeName, tvOwnerDataFilter,
          tvOwnerDataTitle, tvOwnerWelviLioTitle, vgOwnerSummaryRoot, vgOwnerSummary);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; e.g. if
    // iv_owner_rule is absent, the three checks before it pass, id equals R.id.iv_owner_rule and
    // the message ends with id/iv_owner_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
