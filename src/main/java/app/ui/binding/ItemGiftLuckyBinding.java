/*
 * Binds the item_gift_lucky layout: a ConstraintLayout root with two RoundedImageViews and three
 * TextViews for name, number and price. bind finds each child by ID in declaration order and
 * builds the instance only when all five are present. The first missing ID is turned into its
 * resource name and thrown in a NullPointerException. The inflate overloads create the view tree,
 * optionally attach it, and then defer to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemGiftLuckyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView luckyBgImage;

  @NonNull
  public final RoundedImageView luckyGiftImage;

  @NonNull
  public final TextView luckyNameText;

  @NonNull
  public final TextView luckyNumText;

  @NonNull
  public final TextView luckyPriceText;

  /**
   * Assigns the six views directly with no null or ownership checks, leaving lookup and validation
   * to bind.
   */
  public ItemGiftLuckyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView luckyBgImage, @NonNull RoundedImageView luckyGiftImage,
      @NonNull TextView luckyNameText, @NonNull TextView luckyNumText,
      @NonNull TextView luckyPriceText) {
    this.rootLayout = rootLayout;
    this.luckyBgImage = luckyBgImage;
    this.luckyGiftImage = luckyGiftImage;
    this.luckyNameText = luckyNameText;
    this.luckyNumText = luckyNumText;
    this.luckyPriceText = luckyPriceText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGiftLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root receives fitting layout params; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLuckyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup; for example, a missing
    // lucky_num_txt leaves id at R.id.lucky_num_txt, skips the price lookup and reports that name.
    missingId: {
      id = R.id.lucky_bg_img;
      RoundedImageView luckyBgImage = ViewBindings.findChildViewById(rootView, id);
      if (luckyBgImage == null) {
        break missingId;
      }

      id = R.id.lucky_gift_img;
      RoundedImageView luckyGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftImage == null) {
        break missingId;
      }

      id = R.id.lucky_name_txt;
      TextView luckyNameText = ViewBindings.findChildViewById(rootView, id);
      if (luckyNameText == null) {
        break missingId;
      }

      id = R.id.lucky_num_txt;
      TextView luckyNumText = ViewBindings.findChildViewById(rootView, id);
      if (luckyNumText == null) {
        break missingId;
      }

      id = R.id.lucky_price_txt;
      TextView luckyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (luckyPriceText == null) {
        break missingId;
      }

      return new ItemGiftLuckyBinding((ConstraintLayout) rootView, luckyBgImage, luckyGiftImage,
          luckyNameText, luckyNumText, luckyPriceText);
    }
    // getResourceName resolves the stored numeric ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
