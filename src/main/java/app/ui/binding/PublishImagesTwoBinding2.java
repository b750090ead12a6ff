/*
 * Binds an image layout with a ConstraintLayout root, two TrendImageView children and a
 * TypeFontTextView, resolved by ID in bind. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, then bind. bind throws on the first ID not found,
 * naming it in the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.trend.ui.TrendImageView;
import cn.lannenia.sweet.R;

public final class PublishImagesTwoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TrendImageView firstImage;

  @NonNull
  public final TrendImageView secondImage;

  @NonNull
  public final TypeFontTextView imageNumberText;

  /**
   * The same object as rootLayout; both come from casting rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public static PublishImagesTwoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImagesTwoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_images_two_new, parent, false);
    if (attachToParent) {
      // Done by hand after inflating with attachToRoot false; parent must be non-null here or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImagesTwoBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run image_1, image_2, imageNumberTv; id holds the one being tried, so after a break
    // it names the first missing view, e.g. a missing image_2 is reported even if imageNumberTv is
    // also absent.
    missingId: {
      id = R.id.image_1;
      TrendImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_2;
      TrendImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.imageNumberTv;
      // The view found under imageNumberTv must be a TypeFontTextView; a plain TextView there
      // makes this assignment throw ClassCastException rather than the missing-view error.
      TypeFontTextView imageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (imageNumberText == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new PublishImagesTwoBinding2((ConstraintLayout) rootView, firstImage, secondImage,
          imageNumberText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public PublishImagesTwoBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull TrendImageView firstImage, @NonNull TrendImageView secondImage,
      @NonNull TypeFontTextView imageNumberText, @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.imageNumberText = imageNumberText;
    this.contentLayout = contentLayout;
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
}
