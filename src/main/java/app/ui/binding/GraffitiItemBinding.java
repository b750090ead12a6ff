/*
 * Holds typed references to the views of the layout_item_graffiti layout: a gift icon, name,
 * price, an SVGA view and a rise-level icon inside a root ConstraintLayout. inflate builds the
 * tree, and bind resolves the six children in order, throwing on the first missing one. The
 * constructor only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class GraffitiItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NetImageView giftIcon;

  @NonNull
  public final TextView giftNameText;

  /**
   * The layout view must be a TypeFontTextView, not a plain TextView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TypeFontTextView giftPriceText;

  @NonNull
  public final SVGAImageView giftSvga;

  @NonNull
  public final NetImageView riseLevelIcon;

  public GraffitiItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull NetImageView giftIcon,
      @NonNull TextView giftNameText, @NonNull TypeFontTextView giftPriceText,
      @NonNull SVGAImageView giftSvga, @NonNull NetImageView riseLevelIcon) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.giftIcon = giftIcon;
    this.giftNameText = giftNameText;
    this.giftPriceText = giftPriceText;
    this.giftSvga = giftSvga;
    this.riseLevelIcon = riseLevelIcon;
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
  public static GraffitiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, which keeps the inflated root as the view passed
    // to bind. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_item_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraffitiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. The
    // labelled block lets every failure share the single throw below.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      NetImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TypeFontTextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      id = R.id.gift_svga;
      SVGAImageView giftSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftSvga == null) {
        break missingId;
      }

      id = R.id.rise_level_iv;
      NetImageView riseLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (riseLevelIcon == null) {
        break missingId;
      }

      // rootView is cast without a check and must be a ConstraintLayout.
      return new GraffitiItemBinding((ConstraintLayout) rootView, frameLayout, giftIcon,
          giftNameText, giftPriceText, giftSvga, riseLevelIcon);
    }
    // For example, if gift_svga is absent, the first four lookups succeed and id is
    // R.id.gift_svga. The message is Missing required view with ID: followed by a name ending in
    // id/gift_svga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
