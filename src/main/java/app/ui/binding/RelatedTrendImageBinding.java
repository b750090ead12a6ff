/*
 * Binds the related-trend image item: a ConstraintLayout root with two ImageViews and a TextView.
 * inflate builds the layout and passes the root to bind. bind resolves the three children in
 * order, then casts the root, and throws with the name of the first id it could not find.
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

public final class RelatedTrendImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeTrendIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView coverIv;

  /**
   * Stores the views without checks. Only bind confirms that each one exists under the root.
   */
  public RelatedTrendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeTrendIv, @NonNull TextView contentTv, @NonNull ImageView coverIv) {
    this.rootView = rootView;
    this.closeTrendIv = closeTrendIv;
    this.contentTv = contentTv;
    this.coverIv = coverIv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedTrendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTrendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment is decided by attachToParent,
    // which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_related_trend_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTrendImageBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so a break reports that id. For example, if coverIv is missing
    // after closeTrendIv and contentTv resolve, the message names coverIv.
    int id;
    missingId: {
      id = R.id.closeTrendIv;
      ImageView closeTrendIv = ViewBindings.findChildViewById(rootView, id);
      if (closeTrendIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type fails with ClassCastException only after
      // all three children are found.
      return new RelatedTrendImageBinding((ConstraintLayout) rootView, closeTrendIv, contentTv,
          coverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
