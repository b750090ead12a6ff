/*
 * Binds the layout_dance_gift layout: gift name and price texts, a gift icon, a RecyclerView and a
 * LinearLayout, all below a ConstraintLayout root that is also published as rootLayout. Field
 * names differ from the layout IDs they come from; giftNameText is read from gift_name_tv, for
 * example, and giftIcon from icon_gift_iv. Searching the XML by field name will therefore not find
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DanceGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftPriceText;

  @NonNull
  public final NetImageView giftIcon;

  @NonNull
  public final RecyclerView seatsList;

  /**
   * Typed as LinearLayout but read from top_hint_tv. The generic lookup returns the view with that
   * ID cast to this type, so the layout must declare a LinearLayout there.
   */
  @NonNull
  public final LinearLayout topHintTv;

  public DanceGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftNameText,
      @NonNull TextView giftPriceText, @NonNull NetImageView giftIcon,
      @NonNull RecyclerView seatsList, @NonNull LinearLayout topHintTv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.giftNameText = giftNameText;
    this.giftPriceText = giftPriceText;
    this.giftIcon = giftIcon;
    this.seatsList = seatsList;
    this.topHintTv = topHintTv;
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
  public static DanceGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanceGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and attachToParent true with
    // a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_dance_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanceGiftBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are absent: gift_name_tv is
    // checked first and top_hint_tv last.
    missingId: {
      id = R.id.gift_name_tv;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      id = R.id.icon_gift_iv;
      NetImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.seats_rv;
      RecyclerView seatsList = ViewBindings.findChildViewById(rootView, id);
      if (seatsList == null) {
        break missingId;
      }

      id = R.id.top_hint_tv;
      LinearLayout topHintTv = ViewBindings.findChildViewById(rootView, id);
      if (topHintTv == null) {
        break missingId;
      }

      // rootView is passed once, and the constructor fills both rootView and rootLayout from it.
      return new DanceGiftBinding((ConstraintLayout) rootView, giftNameText, giftPriceText, giftIcon,
          seatsList, topHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
