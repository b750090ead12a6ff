/*
 * Wraps a layout whose root is a LinearLayout and has no child views bound by ID, so bind only
 * casts the root and stores it in both fields.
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
 * Convenience binding class for {@code popup_barrage_group.xml} as expressed in
 * {@code R.layout.popup_barrage_group}
 */
public final class PopupBarrageGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layout;

  public PopupBarrageGroupBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layout) {
    this.rootLayout = rootLayout;
    this.layout = layout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopupBarrageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBarrageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_barrage_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBarrageGroupBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with a fixed message before the cast;
    // other bindings reach their error through the missing-ID path instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both constructor arguments are this one object, so rootLayout and layout always refer to the
    // same view, and bind has no missing-view case at all.
    LinearLayout layout = (LinearLayout) rootView;
    return new PopupBarrageGroupBinding(layout, layout);
  }
}
