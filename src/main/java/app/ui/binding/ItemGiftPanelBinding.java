/*
 * Binds an item_gift_panel entry: a ConstraintLayout root containing a GiftPanelItemView and an
 * ETADLayout. The two inflate overloads inflate the layout detached, add it to the parent on
 * request and hand it to bind. bind finds both children below the root in order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.peanut.view.gift.GiftPanelItemView;
import cn.lannenia.sweet.R;

public final class ItemGiftPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GiftPanelItemView giftItemView;

  @NonNull
  public final ETADLayout dalbeZoGiftAdLayout;

  public ItemGiftPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftPanelItemView giftItemView, @NonNull ETADLayout dalbeZoGiftAdLayout) {
    this.rootView = rootView;
    this.giftItemView = giftItemView;
    this.dalbeZoGiftAdLayout = dalbeZoGiftAdLayout;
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
  public static ItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params only; the explicit addView
    // below is what attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPanelBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in declaration order, so if both children are missing the exception names
      // gift_item_view, not the ad layout.
      id = R.id.gift_item_view;
      GiftPanelItemView giftItemView = ViewBindings.findChildViewById(rootView, id);
      if (giftItemView == null) {
        break missingId;
      }

      // The field dalbeZoGiftAdLayout is bound to the id pass_flower_gift_ad_layout, so field name
      // and id differ; renaming the id in the layout must be mirrored here.
      id = R.id.pass_flower_gift_ad_layout;
      ETADLayout dalbeZoGiftAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (dalbeZoGiftAdLayout == null) {
        break missingId;
      }

      return new ItemGiftPanelBinding((ConstraintLayout) rootView, giftItemView,
          dalbeZoGiftAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
