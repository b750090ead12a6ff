/*
 * Holds typed references to the sixteen views of the layout_my_package_item layout: image views,
 * an SVGA view, text views and a price LinearLayout inside a root ConstraintLayout. inflate
 * creates the tree and passes its root to bind, which looks up fourteen children in a fixed order.
 * The root itself serves as both rootLayout and contentLayout. Any missing child ends the lookups
 * and throws with that child's resource name; otherwise the constructor stores every reference in
 * a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MyPackageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetImageView centerTagIcon;

  /**
   * Same object as rootLayout, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconBgIcon;

  @NonNull
  public final NetImageView iconGifPropsIcon;

  @NonNull
  public final ImageView iconIconDiamond;

  /**
   * Found under the iv_image ID, which bind takes from a different R class than the other lookups.
   */
  @NonNull
  public final SVGAImageView imageSvga;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView topRightTagIcon;

  @NonNull
  public final ImageView topTagIcon;

  @NonNull
  public final TextView expiryDateText;

  @NonNull
  public final TextView kindText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Takes the sixteen references in field order; bind passes the root view as both the first and
   * the third argument.
   */
  public MyPackageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetImageView centerTagIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconBgIcon, @NonNull NetImageView iconGifPropsIcon,
      @NonNull ImageView iconIconDiamond, @NonNull SVGAImageView imageSvga,
      @NonNull ImageView levelIcon, @NonNull ImageView topRightTagIcon,
      @NonNull ImageView topTagIcon, @NonNull TextView expiryDateText, @NonNull TextView kindText,
      @NonNull TextView nameText, @NonNull TextView numText, @NonNull TextView priceText,
      @NonNull LinearLayout priceLayout) {
    this.rootLayout = rootLayout;
    this.centerTagIcon = centerTagIcon;
    this.contentLayout = contentLayout;
    this.iconBgIcon = iconBgIcon;
    this.iconGifPropsIcon = iconGifPropsIcon;
    this.iconIconDiamond = iconIconDiamond;
    this.imageSvga = imageSvga;
    this.levelIcon = levelIcon;
    this.topRightTagIcon = topRightTagIcon;
    this.topTagIcon = topTagIcon;
    this.expiryDateText = expiryDateText;
    this.kindText = kindText;
    this.nameText = nameText;
    this.numText = numText;
    this.priceText = priceText;
    this.priceLayout = priceLayout;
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
  public static MyPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView so bind receives the inflated root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_my_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPackageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the ID of the first missing view
    // for the message. Lookups follow the order of the fields.
    missingId: {
      id = R.id.center_tag_iv;
      NetImageView centerTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerTagIcon == null) {
        break missingId;
      }

      // The root is cast without a check after only center_tag_iv has been found, so a root of
      // another type fails here with ClassCastException, not a missing-ID message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_bg_iv;
      ImageView iconBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconBgIcon == null) {
        break missingId;
      }

      id = R.id.icon_gif_props_iv;
      NetImageView iconGifPropsIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconGifPropsIcon == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView iconIconDiamond = ViewBindings.findChildViewById(rootView, id);
      if (iconIconDiamond == null) {
        break missingId;
      }

      // This ID constant comes from a different R class than the app's own, so the layout must
      // contain a view carrying that ID.
      id = cn.dorlalin.rtc.R.id.iv_image;
      SVGAImageView imageSvga = ViewBindings.findChildViewById(rootView, id);
      if (imageSvga == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_top_right;
      ImageView topRightTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (topRightTagIcon == null) {
        break missingId;
      }

      id = R.id.top_tag_iv;
      ImageView topTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (topTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView expiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView kindText = ViewBindings.findChildViewById(rootView, id);
      if (kindText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The price group is the last lookup, so when several views are absent it is reported only
      // if all thirteen before it were found.
      id = R.id.vg_price;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      return new MyPackageItemBinding((ConstraintLayout) rootView, centerTagIcon, contentLayout,
          iconBgIcon, iconGifPropsIcon, iconIconDiamond, imageSvga, levelIcon, topRightTagIcon,
          topTagIcon, expiryDateText, kindText, nameText, numText, priceText, priceLayout);
    }
    // Example: with tv_kind missing, nine lookups pass and id is R.id.tv_kind. getResourceName
    // then gives a name ending in id/tv_kind for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
