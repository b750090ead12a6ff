/*
 * Wraps layout_effect_history_item in typed, final references to its root ConstraintLayout and six
 * descendants: an ETADLayout, a CardView, a cover RoundedImageView, a bottom LinearLayout and two
 * text views. Both inflate overloads end in bind. bind resolves each child by id in a fixed order
 * and stops at the first miss, throwing NullPointerException with that id's resource name. One id
 * comes from a different resource class than the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class EffectHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView effectStateTxt;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout llBottomShadow;

  @NonNull
  public final TextView tvTitle;

  public EffectHistoryItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ETADLayout adLayout, @NonNull CardView cardContainer,
      @NonNull TextView effectStateTxt, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout llBottomShadow, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.adLayout = adLayout;
    this.cardContainer = cardContainer;
    this.effectStateTxt = effectStateTxt;
    this.ivCover = ivCover;
    this.llBottomShadow = llBottomShadow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static EffectHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, which is
    // what bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_effect_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectHistoryItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adLayout;
      // The generic lookup infers ETADLayout from the assignment. A view under this id with
      // another type throws ClassCastException here instead of reaching the missing-view branch.
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.effectStateTxt;
      TextView effectStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (effectStateTxt == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom_shadow;
      LinearLayout llBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (llBottomShadow == null) {
        break missingId;
      }

      // This id is read from cn.dorlalin.rtc.R, not cn.lannenia.sweet.R. The lookup follows that class's
      // tv_title, so a change there changes which view is found.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast, not searched for, because the lookup only covers descendants. A root of
      // a different type throws ClassCastException.
      return new EffectHistoryItemBinding((ConstraintLayout) rootView, adLayout, cardContainer,
          effectStateTxt, ivCover, llBottomShadow, tvTitle);
    }
    // id is rewritten before every lookup, so a missing tvTitle is reported under the name
    // getResourceName gives for the id taken from the other resource class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
