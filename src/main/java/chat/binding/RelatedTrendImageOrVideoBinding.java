/*
 * Binds the layout_related_trend_image_or_video layout. inflate builds the tree, and bind looks up
 * a RoundedImageView, a TextView and an ImageView by ID before building the binding. The first
 * missing one stops bind with a NullPointerException naming its resource. The root is stored both
 * as rootView and as container.
 */
package chat.binding;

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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class RelatedTrendImageOrVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final TextView mediaContentTv;

  @NonNull
  public final ImageView mediaPlayIv;

  /**
   * Refers to the root, the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  public RelatedTrendImageOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverIv, @NonNull TextView mediaContentTv,
      @NonNull ImageView mediaPlayIv, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.mediaContentTv = mediaContentTv;
    this.mediaPlayIv = mediaPlayIv;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same instance as getRoot and container, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RelatedTrendImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTrendImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root. Attaching happens afterwards and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_related_trend_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTrendImageOrVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is coverIv, mediaContentTv, mediaPlayIv; if coverIv is missing, the other two
      // are never looked up.
      id = R.id.coverIv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.mediaContentTv;
      TextView mediaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentTv == null) {
        break missingId;
      }

      id = R.id.mediaPlayIv;
      ImageView mediaPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayIv == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a wrong root
      // type would throw a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RelatedTrendImageOrVideoBinding(container, coverIv, mediaContentTv, mediaPlayIv,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
