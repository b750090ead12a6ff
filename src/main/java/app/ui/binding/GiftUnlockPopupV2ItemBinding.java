/*
 * Binds the gift_unlock_popup_v2_item layout. inflate creates the tree, and bind fetches five
 * child views by ID in a fixed order, throwing with the name of the first one missing. The
 * constructor keeps the views in final fields. The root must be a ConstraintLayout, and it is
 * stored twice, as rootLayout and as contentLayout.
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

import cn.lannenia.sweet.R;

public final class GiftUnlockPopupV2ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public static GiftUnlockPopupV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftUnlockPopupV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params match parent's type; the
    // optional attach follows, and bind always gets the item's own root.
    View root = inflater.inflate(R.layout.gift_unlock_popup_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftUnlockPopupV2ItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, carrying in id the ID that failed.
    missingId: {
      id = R.id.giftUnlockDiamondIv;
      ImageView diamondImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.giftUnlockIconIv;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // contentLayout is the root view itself, cast rather than searched for, because
      // findChildViewById only looks inside rootView's children. Sitting between lookups doesn't
      // alter the check order, since a cast cannot yield null.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.giftUnlockNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.giftUnlockPriceTxt;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.giftUnlockStateIv;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootLayout and contentLayout receive the same
      // object.
      return new GiftUnlockPopupV2ItemBinding((ConstraintLayout) rootView, diamondImage, iconImage,
          contentLayout, nameText, priceText, stateImage);
    }
    // Names the first missing view in order. For example, if giftUnlockPriceTxt is absent, its
    // name is reported and giftUnlockStateIv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Keeps the views exactly as passed; the null checks happen only in bind.
   */
  public GiftUnlockPopupV2ItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView diamondImage, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull ImageView stateImage) {
    this.rootLayout = rootLayout;
    this.diamondImage = diamondImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.stateImage = stateImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root as getRootLayout, typed as View for the ViewBinding interface.
    return rootLayout;
  }
}
