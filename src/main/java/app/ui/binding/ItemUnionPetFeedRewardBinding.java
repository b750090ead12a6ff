/*
 * Binds the item_union_pet_feed_reward layout, a ConstraintLayout root with six required children:
 * two NetImageViews, a CommonNetImageView, two AppCompatTextViews and a LinearLayoutCompat.
 * Inflating routes through bind, which resolves the children in field order and fails with the ID
 * of the first one that is absent. The fields are final, so a binding always refers to the tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class ItemUnionPetFeedRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView bottomLeftImg;

  @NonNull
  public final CommonNetImageView coverImg;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final NetImageView iconImg;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final LinearLayoutCompat topRightIndexLayout;

  public ItemUnionPetFeedRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView bottomLeftImg, @NonNull CommonNetImageView coverImg,
      @NonNull AppCompatTextView descTv, @NonNull NetImageView iconImg,
      @NonNull AppCompatTextView nameTv, @NonNull LinearLayoutCompat topRightIndexLayout) {
    this.rootView = rootView;
    this.bottomLeftImg = bottomLeftImg;
    this.coverImg = coverImg;
    this.descTv = descTv;
    this.iconImg = iconImg;
    this.nameTv = nameTv;
    this.topRightIndexLayout = topRightIndexLayout;
  }

  /**
   * Returns rootView typed as ConstraintLayout; getRoot returns the same object as a plain View.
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

  @NonNull
  public static ItemUnionPetFeedRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionPetFeedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only contributes layout params at inflate time; attaching happens afterwards
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_union_pet_feed_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionPetFeedRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomLeftImg;
      NetImageView bottomLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      // The lookup is generic, so if the view under this ID is not a CommonNetImageView the
      // failure is a ClassCastException at this assignment, not a null and not the missing-view
      // message.
      CommonNetImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconImg;
      NetImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.topRightIndexLayout;
      LinearLayoutCompat topRightIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRightIndexLayout == null) {
        break missingId;
      }

      // Every variable here is non-null, since each null led to the break; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemUnionPetFeedRewardBinding((ConstraintLayout) rootView, bottomLeftImg, coverImg,
          descTv, iconImg, nameTv, topRightIndexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
