/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, and binds that parent
 * itself as the root without looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class IncludeFunnyTopContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public IncludeFunnyTopContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFunnyTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // binding therefore wraps parent, not the inflated view.
    inflater.inflate(R.layout.include_funny_top_content, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeFunnyTopContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeFunnyTopContentBinding(rootView);
  }
}
