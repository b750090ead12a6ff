/*
 * Wraps an inflated indicator_title_rectangle layout so callers reach its FrameLayout root and its
 * single text view through final fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, which checks that the child view exists under the root and then builds the holder;
 * getRoot and getRootView return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IndicatorTitleRectangleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView rewardIndicatorTxt;

  /**
   * Stores the views as given with no check, so bind is the path that guarantees the text view
   * really sits under this root.
   */
  public IndicatorTitleRectangleBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView rewardIndicatorTxt) {
    this.rootLayout = rootLayout;
    this.rewardIndicatorTxt = rewardIndicatorTxt;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IndicatorTitleRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params; the root is added
    // by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_title_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleRectangleBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rewardIndicatorTxt;
      TextView rewardIndicatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardIndicatorTxt == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new IndicatorTitleRectangleBinding((FrameLayout) rootView, rewardIndicatorTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
