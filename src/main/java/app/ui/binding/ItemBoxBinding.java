/*
 * Binds the item_box layout: a ConstraintLayout root holding a TextView, a NetImageView, a
 * LottieAnimationView and an ImageView. bind looks these up by ID in the order button, gift icon,
 * animation, icon. It stops at the first one missing and throws with that ID's resource name.
 * inflate creates the view, optionally adds it to a parent, and delegates to bind.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final NetImageView giftIcon;

  @NonNull
  public final LottieAnimationView gotAnimation;

  @NonNull
  public final ImageView icon;

  public ItemBoxBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView buttonText,
      @NonNull NetImageView giftIcon, @NonNull LottieAnimationView gotAnimation,
      @NonNull ImageView icon) {
    this.rootLayout = rootLayout;
    this.buttonText = buttonText;
    this.giftIcon = giftIcon;
    this.gotAnimation = gotAnimation;
    this.icon = icon;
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
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while attaching waits for addView; when attachToParent is
    // true the parent is dereferenced, so it must not be null.
    View root = inflater.inflate(R.layout.item_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares the single id variable: for example, if icon_gift is absent, id equals
    // R.id.icon_gift at the break and the later two lookups are skipped.
    missingId: {
      id = R.id.button_tv;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.icon_gift;
      NetImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.icon_got_anim;
      LottieAnimationView gotAnimation = ViewBindings.findChildViewById(rootView, id);
      if (gotAnimation == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null; the root is cast to
      // ConstraintLayout, so a different root type fails here with ClassCastException.
      return new ItemBoxBinding((ConstraintLayout) rootView, buttonText, giftIcon, gotAnimation,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
