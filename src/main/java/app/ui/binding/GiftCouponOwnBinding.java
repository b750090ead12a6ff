/*
 * Wraps the layout_gift_coupon_own layout, exposing a count text view, an image view used as a
 * button, and the ConstraintLayout root, which is exposed twice. inflate builds the tree and hands
 * it to bind, which finds the two children by id and throws, naming the first one missing.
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

import cn.lannenia.sweet.R;

public final class GiftCouponOwnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countText;

  /**
   * Holds the same object as rootLayout, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView useButton;

  @NonNull
  public static GiftCouponOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCouponOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_coupon_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GiftCouponOwnBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView countText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView useButton) {
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.useButton = useButton;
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
  public static GiftCouponOwnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.count_tv;;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root view itself also serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.use_button;;
      ImageView useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as contentLayout, so getRoot, getRootLayout
      // and contentLayout all return one instance.
      return new GiftCouponOwnBinding((ConstraintLayout) rootView, countText, contentLayout,
          useButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
