/*
 * Binds a small gift item layout: a FrameLayout root holding a NetImageView and a TextView bound
 * as giftPriceTv. inflate passes the inflated root to bind. bind finds both children in order,
 * casts the root, and throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class SongFastGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView giftIconIv;

  @NonNull
  public final TextView giftPriceTv;

  public SongFastGiftBinding(@NonNull FrameLayout rootView, @NonNull NetImageView giftIconIv,
      @NonNull TextView giftPriceTv) {
    this.rootView = rootView;
    this.giftIconIv = giftIconIv;
    this.giftPriceTv = giftPriceTv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SongFastGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongFastGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached but with layout params taken from
    // parent. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_song_fast_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongFastGiftBinding bind(@NonNull View rootView) {
    // id keeps the failing child's id across the break. If gift_icon_iv is absent, the sequence
    // stops at the first lookup and the message names gift_icon_iv without gift_price_tv ever
    // being checked.
    int id;
    missingId: {
      id = R.id.gift_icon_iv;
      NetImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTv == null) {
        break missingId;
      }

      // Both children have been found at this point, and the FrameLayout cast is the last check. A
      // root of another type throws ClassCastException.
      return new SongFastGiftBinding((FrameLayout) rootView, giftIconIv, giftPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
