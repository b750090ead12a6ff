/*
 * Holds typed references to the trend animation dialog: a ConstraintLayout root and one
 * LinearLayout child. inflate builds dialog_trend_animation and passes the root to bind. bind
 * looks up that single child and throws with its resource name if it is absent; otherwise it
 * stores the root under both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The one child bind requires, so the exception below can only name this ID.
   */
  @NonNull
  public final LinearLayout praiseAnimationLl;

  @NonNull
  public final ConstraintLayout container;

  public TrendAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout praiseAnimationLl, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.praiseAnimationLl = praiseAnimationLl;
    this.container = container;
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
  public static TrendAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trend_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendAnimationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.praiseAnimationLl;
      LinearLayout praiseAnimationLl = ViewBindings.findChildViewById(rootView, id);
      if (praiseAnimationLl == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Arguments are root, child, container, so the same cast root fills the first and third
      // slots. A root that is not a ConstraintLayout throws ClassCastException on the cast above.
      return new TrendAnimationBinding(container, praiseAnimationLl, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
