/*
 * Binds the views of the item_diy_include_gift layout to typed final fields. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * throws, naming the id, if one is absent. The constructor only stores what bind found, and the
 * root is kept twice, as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DiyIncludeGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView giftIcon;

  @NonNull
  public final ImageView pitIcon;

  public DiyIncludeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView giftIcon,
      @NonNull ImageView pitIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.giftIcon = giftIcon;
    this.pitIcon = pitIcon;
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
  public static DiyIncludeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiyIncludeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root gets its layout params from parent but is
    // attached only by the explicit addView below. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_diy_include_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiyIncludeGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.gift_icon_iv;
      RoundedImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.pit_icon_iv;
      ImageView pitIcon = ViewBindings.findChildViewById(rootView, id);
      if (pitIcon == null) {
        break missingId;
      }

      return new DiyIncludeGiftBinding((ConstraintLayout) rootView, contentLayout, giftIcon,
          pitIcon);
    }
    // id still holds the lookup that broke out. For example, a missing pit_icon_iv gives a name of
    // the form package:id/pit_icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
