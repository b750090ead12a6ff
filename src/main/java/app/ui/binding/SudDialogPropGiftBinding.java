/*
 * Binds the sud_dialog_prop_gift layout under a root ConstraintLayout. Its children are a
 * GiftAllSeatsView, a banner area with a NetImageView and a DorlalinWebView, and a ViewPager2 with
 * an indicator LinearLayout. It also holds count, diamond, charge and send texts, an operator row,
 * a line view and a title. inflate creates the tree and hands it to bind, which looks up fifteen
 * children by id and throws at the first missing one, so a returned binding has every field
 * non-null. Several fields are named differently from the ids they are read from, as noted at the
 * lookups below.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

public final class SudDialogPropGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GiftAllSeatsView allSeatsCl;

  @NonNull
  public final NetImageView bannerIv;

  /**
   * Read from the bannerParentView id, not from an id named bannerLayout.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final DorlalinWebView bannerWebview;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TypeFontTextView diamondCountText;

  @NonNull
  public final TextView sendCountText;

  @NonNull
  public final LinearLayout sendOperatorLayout;

  @NonNull
  public final ConstraintLayout sudPropGiftCl;

  /**
   * Holds the view with id sudPropGiftFl; giftPager below holds the ViewPager2 with id
   * sudPropGiftRv.
   */
  @NonNull
  public final LinearLayout giftPagerLayout;

  @NonNull
  public final LinearLayout sudPropGiftIndicatorLl;

  @NonNull
  public final View sudPropGiftLineView;

  @NonNull
  public final ViewPager2 giftPager;

  @NonNull
  public final TextView sudPropGiftTitleTxt;

  /**
   * Read from the tvSend id.
   */
  @NonNull
  public final TextView sendText;

  /**
   * Parameters follow field order, which is also the order bind passes them. Many of them are
   * TextViews, so swapping two would compile but attach the wrong views.
   */
  public SudDialogPropGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftAllSeatsView allSeatsCl, @NonNull NetImageView bannerIv,
      @NonNull ConstraintLayout bannerLayout, @NonNull DorlalinWebView bannerWebview,
      @NonNull TextView chargeText, @NonNull TypeFontTextView diamondCountText,
      @NonNull TextView sendCountText, @NonNull LinearLayout sendOperatorLayout,
      @NonNull ConstraintLayout sudPropGiftCl, @NonNull LinearLayout giftPagerLayout,
      @NonNull LinearLayout sudPropGiftIndicatorLl, @NonNull View sudPropGiftLineView,
      @NonNull ViewPager2 giftPager, @NonNull TextView sudPropGiftTitleTxt,
      @NonNull TextView sendText) {
    this.rootView = rootView;
    this.allSeatsCl = allSeatsCl;
    this.bannerIv = bannerIv;
    this.bannerLayout = bannerLayout;
    this.bannerWebview = bannerWebview;
    this.chargeText = chargeText;
    this.diamondCountText = diamondCountText;
    this.sendCountText = sendCountText;
    this.sendOperatorLayout = sendOperatorLayout;
    this.sudPropGiftCl = sudPropGiftCl;
    this.giftPagerLayout = giftPagerLayout;
    this.sudPropGiftIndicatorLl = sudPropGiftIndicatorLl;
    this.sudPropGiftLineView = sudPropGiftLineView;
    this.giftPager = giftPager;
    this.sudPropGiftTitleTxt = sudPropGiftTitleTxt;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SudDialogPropGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudDialogPropGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sud_dialog_prop_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudDialogPropGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.allSeatsCl;
      GiftAllSeatsView allSeatsCl = ViewBindings.findChildViewById(rootView, id);
      if (allSeatsCl == null) {
        break missingId;
      }

      id = R.id.bannerIv;
      NetImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // The lookup is driven only by this id; renaming the field does not change which view is
      // found.
      id = R.id.bannerParentView;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerWebview;
      DorlalinWebView bannerWebview = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebview == null) {
        break missingId;
      }

      // chargeTxt, diamondCountTxt, sendCountTv and sendOperatorLl feed chargeText,
      // diamondCountText, sendCountText and sendOperatorLayout respectively.
      id = R.id.chargeTxt;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.diamondCountTxt;
      TypeFontTextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      id = R.id.sendCountTv;
      TextView sendCountText = ViewBindings.findChildViewById(rootView, id);
      if (sendCountText == null) {
        break missingId;
      }

      id = R.id.sendOperatorLl;
      LinearLayout sendOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendOperatorLayout == null) {
        break missingId;
      }

      id = R.id.sudPropGiftCl;
      ConstraintLayout sudPropGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (sudPropGiftCl == null) {
        break missingId;
      }

      id = R.id.sudPropGiftFl;
      LinearLayout giftPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPagerLayout == null) {
        break missingId;
      }

      id = R.id.sudPropGiftIndicatorLl;
      LinearLayout sudPropGiftIndicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (sudPropGiftIndicatorLl == null) {
        break missingId;
      }

      id = R.id.sudPropGiftLineView;
      View sudPropGiftLineView = ViewBindings.findChildViewById(rootView, id);
      if (sudPropGiftLineView == null) {
        break missingId;
      }

      // findChildViewById is generic with an unchecked result, so if the view under this id is not
      // a ViewPager2, the assignment throws ClassCastException instead of reaching the
      // missing-view error.
      id = R.id.sudPropGiftRv;
      ViewPager2 giftPager = ViewBindings.findChildViewById(rootView, id);
      if (giftPager == null) {
        break missingId;
      }

      id = R.id.sudPropGiftTitleTxt;
      TextView sudPropGiftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sudPropGiftTitleTxt == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new SudDialogPropGiftBinding((ConstraintLayout) rootView, allSeatsCl, bannerIv,
          bannerLayout, bannerWebview, chargeText, diamondCountText, sendCountText, sendOperatorLayout,
          sudPropGiftCl, giftPagerLayout, sudPropGiftIndicatorLl, sudPropGiftLineView, giftPager,
          sudPropGiftTitleTxt, sendText);
    }
    // If, for example, bannerWebview were absent, bannerIv and the banner layout would already be
    // found, and the message would name bannerWebview in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
