/*
 * Binds a single-image publish layout to typed fields. Its ConstraintLayout root holds a rounded
 * hint image, a trend image and a nested tag layout, whose own binding is built from the
 * llGetSameStyle view. bind checks the three IDs in order and throws, naming the first missing
 * one. The root itself is reused as imagesLayout.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.trend.ui.TrendImageView;
import cn.lannenia.sweet.R;

public final class PublishImagesOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView aiHintIv;

  @NonNull
  public final TrendImageView image;

  @NonNull
  public final ConstraintLayout imagesLayout;

  /**
   * Holds a binding for the included view rather than the view itself.
   */
  @NonNull
  public final LayoutTrendUseStyleTagBinding sameStyle;

  public PublishImagesOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView aiHintIv, @NonNull TrendImageView image,
      @NonNull ConstraintLayout imagesLayout, @NonNull LayoutTrendUseStyleTagBinding sameStyle) {
    this.rootView = rootView;
    this.aiHintIv = aiHintIv;
    this.image = image;
    this.imagesLayout = imagesLayout;
    this.sameStyle = sameStyle;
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
  public static PublishImagesOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImagesOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view instead of parent. Attaching is done by hand,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.publish_images_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImagesOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiHintIv;
      RoundedImageView aiHintIv = ViewBindings.findChildViewById(rootView, id);
      if (aiHintIv == null) {
        break missingId;
      }

      id = R.id.image_1;
      TrendImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root needs no lookup. The cast requires the layout's root to be a ConstraintLayout,
      // and if it is not, ClassCastException is thrown before llGetSameStyle is checked.
      ConstraintLayout imagesLayout = (ConstraintLayout) rootView;

      id = R.id.llGetSameStyle;
      View sameStyle = ViewBindings.findChildViewById(rootView, id);
      if (sameStyle == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is confirmed present, so a
      // missing llGetSameStyle is reported by this class's message.
      LayoutTrendUseStyleTagBinding binding_sameStyle = LayoutTrendUseStyleTagBinding.bind(sameStyle);

      // The root view is also the images layout
      return new PublishImagesOneBinding(imagesLayout, aiHintIv, image, imagesLayout,
          binding_sameStyle);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
