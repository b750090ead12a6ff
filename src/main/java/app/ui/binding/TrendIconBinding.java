/*
 * Inflates or wraps the view_trend_icon layout and exposes its root and three image views as final
 * fields. Both inflate overloads funnel into bind. bind resolves leftTrendIconIv, rightTrendIconIv
 * and trendHiPag in that order, and returns a holder only after all three are found. The first id
 * that cannot be found ends the lookup and is reported in a NullPointerException by its resource
 * name.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Binds view_trend_icon: a ConstraintLayout root with two ImageViews and one RendaLorImageView as
 * descendants.
 */
public final class TrendIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftTrendIconIv;

  @NonNull
  public final ImageView rightTrendIconIv;

  @NonNull
  public final RendaLorImageView trendHiPag;

  public TrendIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftTrendIconIv, @NonNull ImageView rightTrendIconIv,
      @NonNull RendaLorImageView trendHiPag) {
    this.rootView = rootView;
    this.leftTrendIconIv = leftTrendIconIv;
    this.rightTrendIconIv = rightTrendIconIv;
    this.trendHiPag = trendHiPag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trend_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendIconBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.leftTrendIconIv;
      // Each lookup assigns id before searching, so after a break id always holds the id that
      // failed. For example, a missing rightTrendIconIv leaves id at rightTrendIconIv, not
      // trendHiPag.
      ImageView leftTrendIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leftTrendIconIv == null) {
        break missingId;
      }

      id = R.id.rightTrendIconIv;
      ImageView rightTrendIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rightTrendIconIv == null) {
        break missingId;
      }

      id = R.id.trendHiPag;
      // The view at this id must be a RendaLorImageView, or the assignment throws
      // ClassCastException.
      RendaLorImageView trendHiPag = ViewBindings.findChildViewById(rootView, id);
      if (trendHiPag == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, and throws
      // ClassCastException for any other root type.
      return new TrendIconBinding((ConstraintLayout) rootView, leftTrendIconIv, rightTrendIconIv,
          trendHiPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
