/*
 * Binds the dialog_union_pet_feed_reward layout, whose twelve required children under a
 * ConstraintLayout root include a nested ConstraintLayout, AppCompat text and image views, plain
 * Views, a RecyclerView, two TypeFontTextView instances and a RendaLorImageView. The inflate
 * overloads create the tree and call bind. bind resolves each child by ID in field order, and the
 * first one missing ends the search with a NullPointerException carrying its resource name. Fields
 * typed as plain View are matched by ID alone, so any widget class satisfies them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DialogUnionPetFeedRewardBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, separate from rootView; bind searches below the root, so the root's
   * own ID cannot fill this field.
   */
  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final AppCompatTextView confirmTv;

  /**
   * Typed as plain View, so the layout may use any view class with this ID without a cast failure;
   * the same holds for progressTitleView and rewardBgView.
   */
  @NonNull
  public final View currentProgressView;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final TypeFontTextView leftLevelTv;

  @NonNull
  public final RendaLorImageView pagView;

  @NonNull
  public final View progressTitleView;

  @NonNull
  public final View rewardBgView;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final TypeFontTextView rightLevelTv;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatImageView titleImg;

  /**
   * Stores all thirteen views unchecked; bind is the path that verifies each child exists before
   * calling it.
   */
  public DialogUnionPetFeedRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgLayout, @NonNull AppCompatTextView confirmTv,
      @NonNull View currentProgressView, @NonNull AppCompatTextView descTv,
      @NonNull TypeFontTextView leftLevelTv, @NonNull RendaLorImageView pagView,
      @NonNull View progressTitleView, @NonNull View rewardBgView, @NonNull RecyclerView rewardRv,
      @NonNull TypeFontTextView rightLevelTv, @NonNull AppCompatTextView tipTv,
      @NonNull AppCompatImageView titleImg) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.confirmTv = confirmTv;
    this.currentProgressView = currentProgressView;
    this.descTv = descTv;
    this.leftLevelTv = leftLevelTv;
    this.pagView = pagView;
    this.progressTitleView = progressTitleView;
    this.rewardBgView = rewardBgView;
    this.rewardRv = rewardRv;
    this.rightLevelTv = rightLevelTv;
    this.tipTv = tipTv;
    this.titleImg = titleImg;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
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
   * With no parent, the inflater builds no layout params for the root and its layout_ attributes
   * are ignored.
   */
  @NonNull
  public static DialogUnionPetFeedRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it when
   * attachToParent is true.
   */
  @NonNull
  public static DialogUnionPetFeedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent serves only to build layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_union_pet_feed_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionPetFeedRewardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The sequence of lookups sets which ID is reported: with bgLayout and titleImg both absent,
      // the block breaks here and titleImg is never searched.
      id = R.id.bgLayout;
      ConstraintLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.currentProgressView;
      View currentProgressView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressView == null) {
        break missingId;
      }

      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.leftLevelTv;
      TypeFontTextView leftLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (leftLevelTv == null) {
        break missingId;
      }

      id = R.id.pagView;
      // The found view must be a RendaLorImageView in the layout, or the assignment's cast fails.
      RendaLorImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.progressTitleView;
      View progressTitleView = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleView == null) {
        break missingId;
      }

      id = R.id.rewardBgView;
      View rewardBgView = ViewBindings.findChildViewById(rootView, id);
      if (rewardBgView == null) {
        break missingId;
      }

      id = R.id.rewardRv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      id = R.id.rightLevelTv;
      TypeFontTextView rightLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (rightLevelTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleImg;
      AppCompatImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view.
      return new DialogUnionPetFeedRewardBinding((ConstraintLayout) rootView, bgLayout, confirmTv,
          currentProgressView, descTv, leftLevelTv, pagView, progressTitleView, rewardBgView,
          rewardRv, rightLevelTv, tipTv, titleImg);
    }
    // id holds the lookup that broke out, so a missing tipTv gives a resource name ending in
    // id/tipTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
