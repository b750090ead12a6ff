/*
 * Wraps a layout whose root is itself the only view it exposes. bind casts the given root to
 * LinearLayout and stores it in both root and rootLayout, so the two fields and both getters refer
 * to one object. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.popup_impression_hall_mark_type
 */
public final class PopupImpressionHallMarkTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public static PopupImpressionHallMarkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImpressionHallMarkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.popup_impression_hall_mark_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public PopupImpressionHallMarkTypeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static PopupImpressionHallMarkTypeBinding bind(@NonNull View rootView) {
    // This check is explicit because the @NonNull annotation is not enforced at runtime. With no
    // child lookups, a wrong root class surfaces as ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout rootLayout = (LinearLayout) rootView;
    return new PopupImpressionHallMarkTypeBinding(rootLayout, rootLayout);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
