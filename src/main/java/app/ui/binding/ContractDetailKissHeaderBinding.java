/*
 * Binds the contract_detail_fragment_kiss_header layout: a textured background image, a title
 * image, two avatar and name pairs, a relation image, a date row and two Space views. The root
 * ConstraintLayout is stored twice, as rootView and rootLayout, and bind resolves the twelve
 * children in the order the constructor takes them. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then delegate to bind. Any instance they hand
 * out therefore carries non-null references in all fourteen fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.ContractTextureNetImageView;
import cn.lannenia.sweet.R;

public final class ContractDetailKissHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the constructor assigns both from its first argument. No
   * child lookup exists for it, and changes made through either field affect the one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TypeFontTextView kissDateFtxt;

  @NonNull
  public final LinearLayout kissDateLl;

  @NonNull
  public final ContractTextureNetImageView kissHeaderBgIv;

  @NonNull
  public final RoundedImageView kissMineAvatarIv;

  @NonNull
  public final TextView kissMineNameTxt;

  @NonNull
  public final RoundedImageView kissOtherAvatarIv;

  @NonNull
  public final TextView kissOtherNameTxt;

  @NonNull
  public final ImageView kissRelationIv;

  @NonNull
  public final ImageView kissTitleIv;

  @NonNull
  public final ConstraintLayout kissUserInfoCl;

  @NonNull
  public final Space spaceHeaderAnchorV;

  @NonNull
  public final Space stateBarView;

  public ContractDetailKissHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView kissDateFtxt, @NonNull LinearLayout kissDateLl,
      @NonNull ContractTextureNetImageView kissHeaderBgIv,
      @NonNull RoundedImageView kissMineAvatarIv, @NonNull TextView kissMineNameTxt,
      @NonNull RoundedImageView kissOtherAvatarIv, @NonNull TextView kissOtherNameTxt,
      @NonNull ImageView kissRelationIv, @NonNull ImageView kissTitleIv,
      @NonNull ConstraintLayout kissUserInfoCl, @NonNull Space spaceHeaderAnchorV,
      @NonNull Space stateBarView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.kissDateFtxt = kissDateFtxt;
    this.kissDateLl = kissDateLl;
    this.kissHeaderBgIv = kissHeaderBgIv;
    this.kissMineAvatarIv = kissMineAvatarIv;
    this.kissMineNameTxt = kissMineNameTxt;
    this.kissOtherAvatarIv = kissOtherAvatarIv;
    this.kissOtherNameTxt = kissOtherNameTxt;
    this.kissRelationIv = kissRelationIv;
    this.kissTitleIv = kissTitleIv;
    this.kissUserInfoCl = kissUserInfoCl;
    this.spaceHeaderAnchorV = spaceHeaderAnchorV;
    this.stateBarView = stateBarView;
  }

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
  public static ContractDetailKissHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailKissHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_detail_fragment_kiss_header, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException. Attaching only after inflation keeps the inflater from returning the
    // parent instead of the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailKissHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and control breaks out,
    // id identifies exactly the missing view. Views found earlier in the block are simply dropped.
    missingId: {
      id = R.id.kissDateFtxt;
      TypeFontTextView kissDateFtxt = ViewBindings.findChildViewById(rootView, id);
      if (kissDateFtxt == null) {
        break missingId;
      }

      id = R.id.kissDateLl;
      LinearLayout kissDateLl = ViewBindings.findChildViewById(rootView, id);
      if (kissDateLl == null) {
        break missingId;
      }

      id = R.id.kissHeaderBgIv;
      ContractTextureNetImageView kissHeaderBgIv = ViewBindings.findChildViewById(rootView, id);
      if (kissHeaderBgIv == null) {
        break missingId;
      }

      id = R.id.kissMineAvatarIv;
      RoundedImageView kissMineAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (kissMineAvatarIv == null) {
        break missingId;
      }

      id = R.id.kissMineNameTxt;
      TextView kissMineNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (kissMineNameTxt == null) {
        break missingId;
      }

      id = R.id.kissOtherAvatarIv;
      RoundedImageView kissOtherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (kissOtherAvatarIv == null) {
        break missingId;
      }

      id = R.id.kissOtherNameTxt;
      TextView kissOtherNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (kissOtherNameTxt == null) {
        break missingId;
      }

      id = R.id.kissRelationIv;
      ImageView kissRelationIv = ViewBindings.findChildViewById(rootView, id);
      if (kissRelationIv == null) {
        break missingId;
      }

      id = R.id.kissTitleIv;
      ImageView kissTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (kissTitleIv == null) {
        break missingId;
      }

      id = R.id.kissUserInfoCl;
      ConstraintLayout kissUserInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (kissUserInfoCl == null) {
        break missingId;
      }

      id = R.id.spaceHeaderAnchorV;
      Space spaceHeaderAnchorV = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderAnchorV == null) {
        break missingId;
      }

      // Last lookup, reached only when the eleven earlier IDs were all found; a layout missing
      // both kissTitleIv and stateBarView reports kissTitleIv.
      id = R.id.stateBarView;
      Space stateBarView = ViewBindings.findChildViewById(rootView, id);
      if (stateBarView == null) {
        break missingId;
      }

      return new ContractDetailKissHeaderBinding((ConstraintLayout) rootView, kissDateFtxt,
          kissDateLl, kissHeaderBgIv, kissMineAvatarIv, kissMineNameTxt, kissOtherAvatarIv,
          kissOtherNameTxt, kissRelationIv, kissTitleIv, kissUserInfoCl, spaceHeaderAnchorV,
          stateBarView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing kissDateLl is reported by that name rather than as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
