/*
 * Binds a placeholder layout from trend_place_holder whose root is a ConstraintLayout and which
 * has no child views bound by id. The binding therefore holds only the root, which inflate creates
 * and bind casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class TrendPlaceHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public TrendPlaceHolderBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TrendPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached just when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.trend_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendPlaceHolderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass silently into
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new TrendPlaceHolderBinding((ConstraintLayout) rootView);
  }
}
