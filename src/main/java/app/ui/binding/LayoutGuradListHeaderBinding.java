/*
 * Binds the layout_gurad_list_header layout to typed final fields: a ConstraintLayout root with
 * sixteen required views below it. Most of these come in three numbered sets ending in No1, No2
 * and No3. Each set has a dress ImageView, a RoundedImageView avatar, an intimacy TextView and a
 * nick TextView. The rest are an EmptyView, a background ImageView and two Guidelines, numbered 2
 * and 3 only. Both inflate methods end in bind, which looks the views up in a fixed order and
 * throws, naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class LayoutGuradListHeaderBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot and getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * The two Guideline fields keep the underscore of their layout ids, unlike the camelCase names
   * of the other fields. This binding has no guide_no1.
   */
  @NonNull
  public final Guideline guide_no2;

  @NonNull
  public final Guideline guide_no3;

  /**
   * Each field ending in No1, No2 or No3 is filled from the id ending in no1, no2 or no3, so a
   * change to one set of ids is usually needed in all three.
   */
  @NonNull
  public final ImageView ivAvatarDressNo1;

  @NonNull
  public final ImageView ivAvatarDressNo2;

  @NonNull
  public final ImageView ivAvatarDressNo3;

  @NonNull
  public final RoundedImageView ivAvatarNo1;

  @NonNull
  public final RoundedImageView ivAvatarNo2;

  @NonNull
  public final RoundedImageView ivAvatarNo3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvIntimacyNo1;

  @NonNull
  public final TextView tvIntimacyNo2;

  @NonNull
  public final TextView tvIntimacyNo3;

  @NonNull
  public final TextView tvNickNo1;

  @NonNull
  public final TextView tvNickNo2;

  @NonNull
  public final TextView tvNickNo3;

  /**
   * The parameter order must match the call in bind. All sixteen views are passed by position and
   * several share a type, so swapping two TextView arguments would still compile but bind the
   * wrong views.
   */
  public LayoutGuradListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull Guideline guide_no2, @NonNull Guideline guide_no3,
      @NonNull ImageView ivAvatarDressNo1, @NonNull ImageView ivAvatarDressNo2,
      @NonNull ImageView ivAvatarDressNo3, @NonNull RoundedImageView ivAvatarNo1,
      @NonNull RoundedImageView ivAvatarNo2, @NonNull RoundedImageView ivAvatarNo3,
      @NonNull ImageView ivBg, @NonNull TextView tvIntimacyNo1, @NonNull TextView tvIntimacyNo2,
      @NonNull TextView tvIntimacyNo3, @NonNull TextView tvNickNo1, @NonNull TextView tvNickNo2,
      @NonNull TextView tvNickNo3) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guide_no2 = guide_no2;
    this.guide_no3 = guide_no3;
    this.ivAvatarDressNo1 = ivAvatarDressNo1;
    this.ivAvatarDressNo2 = ivAvatarDressNo2;
    this.ivAvatarDressNo3 = ivAvatarDressNo3;
    this.ivAvatarNo1 = ivAvatarNo1;
    this.ivAvatarNo2 = ivAvatarNo2;
    this.ivAvatarNo3 = ivAvatarNo3;
    this.ivBg = ivBg;
    this.tvIntimacyNo1 = tvIntimacyNo1;
    this.tvIntimacyNo2 = tvIntimacyNo2;
    this.tvIntimacyNo3 = tvIntimacyNo3;
    this.tvNickNo1 = tvNickNo1;
    this.tvNickNo2 = tvNickNo2;
    this.tvNickNo3 = tvNickNo3;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static LayoutGuradListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuradListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // params. A requested attach in the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gurad_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGuradListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if emptyView and both guidelines are found but iv_avatar_dress_no1 is missing, the
    // block exits with id equal to R.id.iv_avatar_dress_no1, and none of the thirteen later
    // lookups run.
    missingId: {
      id = R.id.emptyView;
      // findChildViewById searches the children of rootView and their subtrees, so the root itself
      // never matches.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_no2;
      Guideline guide_no2 = ViewBindings.findChildViewById(rootView, id);
      if (guide_no2 == null) {
        break missingId;
      }

      id = R.id.guide_no3;
      Guideline guide_no3 = ViewBindings.findChildViewById(rootView, id);
      if (guide_no3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no1;
      ImageView ivAvatarDressNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDressNo1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no2;
      ImageView ivAvatarDressNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDressNo2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no3;
      ImageView ivAvatarDressNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDressNo3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no1;
      RoundedImageView ivAvatarNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNo1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no2;
      RoundedImageView ivAvatarNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNo2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no3;
      RoundedImageView ivAvatarNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNo3 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no1;
      TextView tvIntimacyNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyNo1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no2;
      TextView tvIntimacyNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyNo2 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no3;
      TextView tvIntimacyNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyNo3 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no1;
      TextView tvNickNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNo1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no2;
      TextView tvNickNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNo2 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no3;
      TextView tvNickNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNo3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout; the cast
      // is only reached once all sixteen lookups succeed.
      return new LayoutGuradListHeaderBinding((ConstraintLayout) rootView, emptyView, guide_no2,
          guide_no3, ivAvatarDressNo1, ivAvatarDressNo2, ivAvatarDressNo3, ivAvatarNo1, ivAvatarNo2,
          ivAvatarNo3, ivBg, tvIntimacyNo1, tvIntimacyNo2, tvIntimacyNo3, tvNickNo1, tvNickNo2,
          tvNickNo3);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so every value bind returns keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
