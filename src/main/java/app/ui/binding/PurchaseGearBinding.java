/*
 * Binds item_decoration_purchase_gear, a LinearLayout root with two required TextViews found by
 * IDs tv_duration and tv_price. The inflate overloads create the tree and pass it to bind. bind
 * looks up both views in that order and throws a NullPointerException naming the first one not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PurchaseGearBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Found by ID tv_duration; priceTv likewise reverses the word order of tv_price.
   */
  @NonNull public final TextView durationTv;

  @NonNull public final TextView priceTv;

  /**
   * Assigns without checks; only bind verifies that both text views exist.
   */
  public PurchaseGearBinding(@NonNull LinearLayout rootView, @NonNull TextView durationTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.priceTv = priceTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_decoration_purchase_gear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseGearBinding bind(@NonNull View rootView) {
    int id;
    // tv_duration is checked first, so a layout missing both views reports tv_duration.
    missingId: {
      id = R.id.tv_duration;
      TextView durationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PurchaseGearBinding((LinearLayout) rootView, durationTv, priceTv);
    }
    // Maps the ID left in id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
