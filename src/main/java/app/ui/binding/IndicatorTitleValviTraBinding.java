/*
 * Binds the indicator_title_pretty_num layout, a ConstraintLayout root with a background ImageView
 * and a TextView. Both inflate overloads end in bind, which finds the image first and then the
 * text. The first ID not found is named in a NullPointerException, and only when both exist is an
 * instance built with the root cast to ConstraintLayout.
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

public final class IndicatorTitleValviTraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView indicatorText;

  /**
   * Keeps the three views without checking them; the root is exposed both by getRootLayout and,
   * typed as View, by getRoot.
   */
  public IndicatorTitleValviTraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull TextView indicatorText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.indicatorText = indicatorText;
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
  public static IndicatorTitleValviTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleValviTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent;
    // attaching happens only through addView, so parent cannot be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.indicator_title_pretty_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleValviTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds prettyIndicatorBgIv when the block is left, so the
      // text view is never searched and the message names the image.
      id = R.id.prettyIndicatorBgIv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.prettyIndicatorTxt;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new IndicatorTitleValviTraBinding((ConstraintLayout) rootView, backgroundImage,
          indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
