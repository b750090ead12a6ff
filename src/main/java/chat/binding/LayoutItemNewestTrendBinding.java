/*
 * Gives typed access to layout_item_newest_trend, a ConstraintLayout root with a hint text, a
 * rounded image and a time text. bind checks the three children in order and stops at the first
 * missing one. Once all three are found it casts the root and passes it as both layout and
 * container, so those two fields are the same view. The inflate overloads only produce the tree
 * and defer to bind.
 */
package chat.binding;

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
import cn.lannenia.im.R;

/**
 * View binding for the layout_item_newest_trend layout.
 */
@SuppressWarnings("all")
public final class LayoutItemNewestTrendBinding implements ViewBinding {
  @NonNull
  public static LayoutItemNewestTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static LayoutItemNewestTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate( R.layout.layout_item_newest_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final RoundedImageView trendImage;
  @NonNull
  public final TextView timeText;
  /**
   * Same object as layout; both come from the root view in bind.
   */
  @NonNull
  public final ConstraintLayout container;
  public LayoutItemNewestTrendBinding(@NonNull ConstraintLayout layout,
      @NonNull TextView hintText, @NonNull RoundedImageView trendImage,
      @NonNull TextView timeText, @NonNull ConstraintLayout container) {
    this.layout = layout;
    this.hintText = hintText;
    this.trendImage = trendImage;
    this.timeText = timeText;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static LayoutItemNewestTrendBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run hint, then image, then time; if several are missing, only the first in this
      // order is reported.
      id = R.id.im_trend_hint_txt;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }


      id = R.id.im_trend_image;
      RoundedImageView trendImage = ViewBindings.findChildViewById(view, id);
      if (trendImage == null) {
        break missingId;
      }


      id = R.id.im_trend_time_text;
      TextView timeText = ViewBindings.findChildViewById(view, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast comes after the child checks, so a missing child is reported before any wrong
      // root type.
      ConstraintLayout container = (ConstraintLayout) view;
      // container is passed twice, filling both the layout and the container parameters.
      return new LayoutItemNewestTrendBinding(container, hintText, trendImage,
          timeText, container);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
