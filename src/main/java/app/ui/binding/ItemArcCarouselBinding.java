/*
 * Gives typed access to the item_arc_carousel layout: a FrameLayout root holding one
 * RoundedImageView found under iv_item. inflate builds the layout, optionally adds it to the
 * parent, then calls bind, which throws a NullPointerException naming iv_item if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemArcCarouselBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemImage;

  public ItemArcCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArcCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArcCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attaching stays under this method's control; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_arc_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArcCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_item;
      // A view of another class under iv_item throws ClassCastException here, because the generic
      // type is inferred from this variable.
      RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemArcCarouselBinding((FrameLayout) rootView, itemImage);
    }
    // Reached only when the lookup above fails; id still holds iv_item, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
