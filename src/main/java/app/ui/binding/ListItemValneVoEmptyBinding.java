/*
 * Wraps the list_item_contract_wall_empty layout in a binding that holds only its ConstraintLayout
 * root. No child lookups are done, so any inflated view whose root is a ConstraintLayout binds.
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

public final class ListItemValneVoEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListItemValneVoEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ListItemValneVoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemValneVoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is attached by hand, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_contract_wall_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemValneVoEmptyBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit null check is the only failure path besides the
    // cast, and its message is simply rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ListItemValneVoEmptyBinding((ConstraintLayout) rootView);
  }
}
