/*
 * Holds typed references to the union pet feed dialog: a ConstraintLayout root with twenty-four
 * children, among them three RecyclerViews, a ConstraintLayout Group and two included sections
 * each wrapped in a GearItemBinding. inflate builds dialog_union_pet_feed and passes the root to
 * bind. bind looks the children up one at a time in a fixed order and wraps each included section
 * right after finding it. It either returns an instance with every field set or throws naming the
 * first missing ID. The constructor only stores what bind found, so bind is the step that
 * guarantees completeness.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.widget.AutoScrollAvatarRecyclerView;
import cn.lannenia.sweet.R;

public final class UnionPetFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView confirmImg;

  /**
   * A ConstraintLayout child that is separate from the root and from topLayout; all three are
   * distinct fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView critRewardRv;

  /**
   * Typed as plain View, so callers get no widget-specific methods; the same holds for
   * feedRecordView and lineView.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView explainImg;

  @NonNull
  public final AppCompatTextView feedGearTitleTv;

  @NonNull
  public final RecyclerView feedNumRv;

  @NonNull
  public final AppCompatTextView feedNumTitleTv;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together. Only the
   * helper itself is stored, not the views it groups.
   */
  @NonNull
  public final Group feedRecordGroup;

  @NonNull
  public final AppCompatTextView feedRecordNumTv;

  /**
   * Declared with its own view class. The typed local in bind casts the looked-up view, so a
   * layout element of another class throws ClassCastException there.
   */
  @NonNull
  public final AutoScrollAvatarRecyclerView feedRecordRv;

  @NonNull
  public final View feedRecordView;

  @NonNull
  public final AppCompatTextView hideRewardTv;

  @NonNull
  public final View lineView;

  /**
   * A nested binding over an included view. seniorFeedContentLayout is a second, separate
   * GearItemBinding of the same class over another ID.
   */
  @NonNull
  public final GearItemBinding normalFeedContentLayout;

  @NonNull
  public final AppCompatTextView priceDiamondTv;

  @NonNull
  public final AppCompatImageView rewardImg;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final AppCompatTextView rewardTipTv;

  @NonNull
  public final AppCompatTextView rewardTitleTv;

  @NonNull
  public final GearItemBinding seniorFeedContentLayout;

  @NonNull
  public final AppCompatTextView showRewardTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Takes the root and twenty-four children positionally. Many AppCompatTextView parameters, some
   * adjacent, mean two swapped arguments still compile, so a change here must match the field
   * order and the call at the end of bind.
   */
  public UnionPetFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView confirmImg, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView critRewardRv, @NonNull View emptyView,
      @NonNull AppCompatImageView explainImg, @NonNull AppCompatTextView feedGearTitleTv,
      @NonNull RecyclerView feedNumRv, @NonNull AppCompatTextView feedNumTitleTv,
      @NonNull Group feedRecordGroup, @NonNull AppCompatTextView feedRecordNumTv,
      @NonNull AutoScrollAvatarRecyclerView feedRecordRv, @NonNull View feedRecordView,
      @NonNull AppCompatTextView hideRewardTv, @NonNull View lineView,
      @NonNull GearItemBinding normalFeedContentLayout,
      @NonNull AppCompatTextView priceDiamondTv, @NonNull AppCompatImageView rewardImg,
      @NonNull RecyclerView rewardRv, @NonNull AppCompatTextView rewardTipTv,
      @NonNull AppCompatTextView rewardTitleTv,
      @NonNull GearItemBinding seniorFeedContentLayout, @NonNull AppCompatTextView showRewardTv,
      @NonNull AppCompatTextView titleTv, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.confirmImg = confirmImg;
    this.contentLayout = contentLayout;
    this.critRewardRv = critRewardRv;
    this.emptyView = emptyView;
    this.explainImg = explainImg;
    this.feedGearTitleTv = feedGearTitleTv;
    this.feedNumRv = feedNumRv;
    this.feedNumTitleTv = feedNumTitleTv;
    this.feedRecordGroup = feedRecordGroup;
    this.feedRecordNumTv = feedRecordNumTv;
    this.feedRecordRv = feedRecordRv;
    this.feedRecordView = feedRecordView;
    this.hideRewardTv = hideRewardTv;
    this.lineView = lineView;
    this.normalFeedContentLayout = normalFeedContentLayout;
    this.priceDiamondTv = priceDiamondTv;
    this.rewardImg = rewardImg;
    this.rewardRv = rewardRv;
    this.rewardTipTv = rewardTipTv;
    this.rewardTitleTv = rewardTitleTv;
    this.seniorFeedContentLayout = seniorFeedContentLayout;
    this.showRewardTv = showRewardTv;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionPetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionPetFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps layout params from it while addView below does the
    // attaching. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_union_pet_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionPetFeedBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and ends in the exception below.
    int id;
    // For example, if feedRecordRv is absent, the ten lookups before it have passed and id holds
    // R.id.feedRecordRv when the block is left. The thirteen lookups after it never run.
    missingId: {
      id = R.id.confirmImg;
      AppCompatImageView confirmImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.critRewardRv;
      RecyclerView critRewardRv = ViewBindings.findChildViewById(rootView, id);
      if (critRewardRv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // A plain View lookup accepts any view class at this ID, unlike the typed lookups around it.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.explainImg;
      AppCompatImageView explainImg = ViewBindings.findChildViewById(rootView, id);
      if (explainImg == null) {
        break missingId;
      }

      id = R.id.feedGearTitleTv;
      AppCompatTextView feedGearTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (feedGearTitleTv == null) {
        break missingId;
      }

      id = R.id.feedNumRv;
      RecyclerView feedNumRv = ViewBindings.findChildViewById(rootView, id);
      if (feedNumRv == null) {
        break missingId;
      }

      id = R.id.feedNumTitleTv;
      AppCompatTextView feedNumTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (feedNumTitleTv == null) {
        break missingId;
      }

      id = R.id.feedRecordGroup;
      // A Group is found by ID like any view, so a missing Group fails bind the same way a missing
      // widget does.
      Group feedRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedRecordGroup == null) {
        break missingId;
      }

      id = R.id.feedRecordNumTv;
      AppCompatTextView feedRecordNumTv = ViewBindings.findChildViewById(rootView, id);
      if (feedRecordNumTv == null) {
        break missingId;
      }

      id = R.id.feedRecordRv;
      AutoScrollAvatarRecyclerView feedRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (feedRecordRv == null) {
        break missingId;
      }

      id = R.id.feedRecordView;
      View feedRecordView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecordView == null) {
        break missingId;
      }

      id = R.id.hideRewardTv;
      AppCompatTextView hideRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (hideRewardTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.normalFeedContentLayout;
      // Found as a plain View, then wrapped; the raw view itself is not kept in a field.
      View normalFeedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalFeedContentLayout == null) {
        break missingId;
      }
      // Built only after the null check above, so GearItemBinding.bind never gets null from here.
      // The binding_ prefix keeps this local apart from the View local of the same name.
      GearItemBinding binding_normalFeedContentLayout = GearItemBinding.bind(normalFeedContentLayout);

      id = R.id.priceDiamondTv;
      AppCompatTextView priceDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDiamondTv == null) {
        break missingId;
      }

      id = R.id.rewardImg;
      AppCompatImageView rewardImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.rewardRv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      id = R.id.rewardTipTv;
      AppCompatTextView rewardTipTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipTv == null) {
        break missingId;
      }

      id = R.id.rewardTitleTv;
      AppCompatTextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.seniorFeedContentLayout;
      View seniorFeedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (seniorFeedContentLayout == null) {
        break missingId;
      }
      // Same pattern as the normal section, on its own ID, giving a second independent
      // GearItemBinding.
      GearItemBinding binding_seniorFeedContentLayout = GearItemBinding.bind(seniorFeedContentLayout);

      id = R.id.showRewardTv;
      AppCompatTextView showRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (showRewardTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Passes the two wrapped bindings, not the raw included views, in the
      // normalFeedContentLayout and seniorFeedContentLayout slots. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new UnionPetFeedBinding((ConstraintLayout) rootView, confirmImg, contentLayout,
          critRewardRv, emptyView, explainImg, feedGearTitleTv, feedNumRv, feedNumTitleTv,
          feedRecordGroup, feedRecordNumTv, feedRecordRv, feedRecordView, hideRewardTv, lineView,
          binding_normalFeedContentLayout, priceDiamondTv, rewardImg, rewardRv, rewardTipTv,
          rewardTitleTv, binding_seniorFeedContentLayout, showRewardTv, titleTv, topLayout);
    }
    // getResourceName turns the last attempted id into its package:type/entry name for the
    // message, for example ending in id/feedRecordRv for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
