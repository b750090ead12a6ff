/*
 * Wraps one gift unlock popup item layout in a ViewBinding. inflate creates the views and bind
 * resolves four image views and two text views by id under a ConstraintLayout root. bind returns a
 * binding with every field set or throws a NullPointerException naming the first missing id.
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

public final class PopupGiftUnlockItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseIv;

  @NonNull
  public final ImageView giftArrowRightIv;

  @NonNull
  public final ImageView giftIconIv;

  @NonNull
  public final TextView giftNameTxt;

  @NonNull
  public final TextView giftPriceTxt;

  @NonNull
  public final ImageView giftStateIv;

  /**
   * Four of the parameters are ImageViews, and chooseIv, giftArrowRightIv and giftIconIv sit next
   * to each other. bind passes them by position, so the order here must match the order of the
   * arguments there.
   */
  public PopupGiftUnlockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseIv, @NonNull ImageView giftArrowRightIv,
      @NonNull ImageView giftIconIv, @NonNull TextView giftNameTxt,
      @NonNull TextView giftPriceTxt, @NonNull ImageView giftStateIv) {
    this.rootView = rootView;
    this.chooseIv = chooseIv;
    this.giftArrowRightIv = giftArrowRightIv;
    this.giftIconIv = giftIconIv;
    this.giftNameTxt = giftNameTxt;
    this.giftPriceTxt = giftPriceTxt;
    this.giftStateIv = giftStateIv;
  }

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
  public static PopupGiftUnlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGiftUnlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation; the view joins parent through addView
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_gift_unlock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGiftUnlockItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Each id carries a popup prefix that its field drops, so popupChooseIv fills chooseIv and
      // popupGiftNameTxt fills giftNameTxt.
      id = cn.lannenia.sweet.R.id.popupChooseIv;
      ImageView chooseIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.popupGiftArrowRightIv;
      ImageView giftArrowRightIv = ViewBindings.findChildViewById(rootView, id);
      if (giftArrowRightIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.popupGiftIconIv;
      ImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.popupGiftNameTxt;
      TextView giftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.popupGiftPriceTxt;
      // The declared TextView type acts as a cast on the generic lookup, so a view with this id of
      // another type throws ClassCastException.
      TextView giftPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.popupGiftStateIv;
      ImageView giftStateIv = ViewBindings.findChildViewById(rootView, id);
      if (giftStateIv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new PopupGiftUnlockItemBinding((ConstraintLayout) rootView, chooseIv, giftArrowRightIv,
          giftIconIv, giftNameTxt, giftPriceTxt, giftStateIv);
    }
    // Reached only through a break; the message gives the resource name of the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
