/*
 * Binds the dispatch_hall_list_popup_window layout, whose LinearLayout root has no bound children.
 * bind only checks the root for null and casts it.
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

public final class SelteDexListPopupWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SelteDexListPopupWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout root() {
    return rootView;
  }

  /**
   * This returns LinearLayout instead of View, so callers holding this type get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelteDexListPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_hall_list_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexListPopupWindowBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time, and casting null succeeds, so this test is the only
    // thing that stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelteDexListPopupWindowBinding((LinearLayout) rootView);
  }
}
