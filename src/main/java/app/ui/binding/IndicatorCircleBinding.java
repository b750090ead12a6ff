/*
 * Inflates the layout_indicator_circel layout and binds its root and two child views. Unlike the
 * other holders, the root itself fills two fields. bind casts it to ConstraintLayout once and
 * passes it as both rootLayout and contentLayout, so on that path the two fields refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IndicatorCircleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * When built by bind this is the same instance as rootLayout, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View redCircleStateView;

  @NonNull
  public final TextView redCircleTitleText;

  public IndicatorCircleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View redCircleStateView,
      @NonNull TextView redCircleTitleText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.redCircleStateView = redCircleStateView;
    this.redCircleTitleText = redCircleTitleText;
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
  public static IndicatorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indicator_circel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorCircleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.redCircleStateView;
      // Bound as a plain View, so any view class carrying this id is accepted.
      View redCircleStateView = ViewBindings.findChildViewById(rootView, id);
      if (redCircleStateView == null) {
        break missingId;
      }

      id = R.id.redCircleTitleTxt;
      // The generic return type casts to TextView on assignment; a view of another class under
      // redCircleTitleTxt throws ClassCastException rather than the missing-id error.
      TextView redCircleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (redCircleTitleText == null) {
        break missingId;
      }

      return new IndicatorCircleBinding(contentLayout, contentLayout,
          redCircleStateView, redCircleTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
