/*
 * Gives typed access to the default preview layout: two NetImageView icons, a price TextView and a
 * top tag ImageView under a ConstraintLayout root. inflate creates the tree and calls bind. bind
 * resolves the children in declaration order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. The binding keeps no state
 * beyond these view references.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class PreviewDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView giftPropsIcon;

  @NonNull
  public final NetImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView topTagImage;

  public PreviewDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView giftPropsIcon, @NonNull NetImageView iconImage,
      @NonNull TextView priceText, @NonNull ImageView topTagImage) {
    this.rootView = rootView;
    this.giftPropsIcon = giftPropsIcon;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.topTagImage = topTagImage;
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
  public static PreviewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preview_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The four lookups run in this order. For example, if both the price text and the top tag
      // are absent, only price_tv appears in the exception.
      id = R.id.icon_gif_props_iv;
      // The generic result is cast at this assignment, so a view with this id but of another class
      // throws ClassCastException here rather than returning null.
      NetImageView giftPropsIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftPropsIcon == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      NetImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.top_tag_iv;
      ImageView topTagImage = ViewBindings.findChildViewById(rootView, id);
      if (topTagImage == null) {
        break missingId;
      }

      return new PreviewDefaultBinding((ConstraintLayout) rootView, giftPropsIcon, iconImage,
          priceText, topTagImage);
    }
    // Only a break leads here, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
