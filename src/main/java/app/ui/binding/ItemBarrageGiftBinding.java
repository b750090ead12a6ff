/*
 * Binds the item_barrage_gift layout, whose FrameLayout root holds four required child views. bind
 * looks them up in the order group_tip_tv, iv_image, tv_name, tv_price, and stops at the first one
 * missing to throw with its resource name. Otherwise, the constructor keeps all of them in final
 * fields, and getRoot and getRootLayout return the root.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ItemBarrageGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView groupTipText;

  @NonNull
  public final NetImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TypeFontTextView priceText;

  @NonNull
  public static ItemBarrageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit parent; the optional attach
    // comes after, keeping bind on the item's own root.
    View root = inflater.inflate(R.layout.item_barrage_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrageGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_tip_tv;
      TextView groupTipText = ViewBindings.findChildViewById(rootView, id);
      if (groupTipText == null) {
        break missingId;
      }

      // This ID comes from another module's R class. Only its integer value is used, so it must
      // match the ID on the view in this layout.
      id = cn.dorlalin.rtc.R.id.iv_image;
      NetImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // tv_price must be a TypeFontTextView; the assignment through the generic return type throws
      // ClassCastException otherwise.
      TypeFontTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a FrameLayout.
      return new ItemBarrageGiftBinding((FrameLayout) rootView, groupTipText, image, nameText,
          priceText);
    }
    // Names the first failure in order. For example, a missing tv_name is reported even if
    // tv_price is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemBarrageGiftBinding(@NonNull FrameLayout rootLayout, @NonNull TextView groupTipText,
      @NonNull NetImageView image, @NonNull TextView nameText,
      @NonNull TypeFontTextView priceText) {
    this.rootLayout = rootLayout;
    this.groupTipText = groupTipText;
    this.image = image;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout, as a View for the ViewBinding interface.
    return rootLayout;
  }
}
