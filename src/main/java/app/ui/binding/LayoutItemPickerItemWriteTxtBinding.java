/*
 * Wraps a layout whose root is a LinearLayout and that exposes no child views, so the binding
 * holds only that root.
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

public final class LayoutItemPickerItemWriteTxtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutItemPickerItemWriteTxtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPickerItemWriteTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to the parent only when asked; attachToParent
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutItemPickerItemWriteTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_picker_item_write_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here; bind only checks the root and casts it, so a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static LayoutItemPickerItemWriteTxtBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected explicitly,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemPickerItemWriteTxtBinding((LinearLayout) rootView);
  }
}
