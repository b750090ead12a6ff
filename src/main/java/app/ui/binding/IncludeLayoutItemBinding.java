/*
 * Binds the include_layout_item layout, which exposes only its ConstraintLayout root and no child
 * views. As a result, bind performs no id lookups and cannot report a missing view. inflate builds
 * the tree, optionally adds it to the parent, then passes it to bind.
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

public final class IncludeLayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeLayoutItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutItemBinding bind(@NonNull View rootView) {
    // Guards against a null root at run time despite @NonNull. Casting null would otherwise
    // succeed and leave rootView null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLayoutItemBinding((ConstraintLayout) rootView);
  }
}
