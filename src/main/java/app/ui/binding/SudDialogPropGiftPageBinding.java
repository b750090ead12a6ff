/*
 * Wraps a layout whose root is a GridLayout and exposes no children by id. bind casts the root and
 * stores it in both root and rootGrid, so those fields and both getters hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.sud_dialog_prop_gift_page
 */
public final class SudDialogPropGiftPageBinding implements ViewBinding {
  @NonNull
  public final GridLayout root;

  @NonNull
  public final GridLayout rootGrid;

  @NonNull
  public static SudDialogPropGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudDialogPropGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the grid itself; parent only supplies layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sud_dialog_prop_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SudDialogPropGiftPageBinding(@NonNull GridLayout root,
      @NonNull GridLayout rootGrid) {
    this.root = root;
    this.rootGrid = rootGrid;
  }

  @NonNull
  public static SudDialogPropGiftPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A layout root of any other class raises ClassCastException here, since no id lookup precedes
    // the cast.
    GridLayout rootGrid = (GridLayout) rootView;
    return new SudDialogPropGiftPageBinding(rootGrid, rootGrid);
  }

  @NonNull
  public GridLayout getRootLayout() {
    return root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
