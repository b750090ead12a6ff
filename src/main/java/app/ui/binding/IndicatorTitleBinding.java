/*
 * Wraps one inflated indicator_title_parent_my_package layout, whose root is a FrameLayout, and
 * exposes its icon, indicator image and title text as typed fields. inflate creates the layout and
 * passes its root to bind, which looks up the three children in order and throws on the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IndicatorTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView title;

  public IndicatorTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
  }

  /**
   * Returns the root as a FrameLayout, while getRoot returns the same object typed as View for the
   * ViewBinding interface.
   */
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
  public static IndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, and the addView below attaches only
    // when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.indicator_title_parent_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. For
    // example, a layout lacking iv_indicator yields a message naming it, and tv is never searched.
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IndicatorTitleBinding((FrameLayout) rootView, icon, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
