/*
 * Binds the indicator_title_circle layout, whose FrameLayout root holds one TextView. bind
 * requires that TextView by id before it builds the binding, and both inflate methods inflate the
 * layout first and then call bind.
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

public final class IndicatorTitleCircleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView circleIndicatorText;

  public IndicatorTitleCircleBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView circleIndicatorText) {
    this.rootLayout = rootLayout;
    this.circleIndicatorText = circleIndicatorText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IndicatorTitleCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. With attachToParent true it must be
   * non-null, and the root is then attached after inflation but before bind checks for the
   * TextView.
   */
  @NonNull
  public static IndicatorTitleCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_title_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleCircleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // With only one lookup, a failure here always produces a message naming circleIndicatorTxt.
      id = R.id.circleIndicatorTxt;
      TextView circleIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after the child is found, so a root of another
      // type throws ClassCastException at this point.
      return new IndicatorTitleCircleBinding((FrameLayout) rootView, circleIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
