/*
 * Binds a layout whose root is a ConstraintLayout holding one required TextView. Both inflate
 * overloads funnel into bind. bind casts the root, looks up the tab name view, and either returns
 * a binding or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * A view binding for the layout indicator_home_decoration_tabs.xml.
 */
public final class HomeDecorationTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tabNameText;

  public HomeDecorationTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tabNameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabNameText = tabNameText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDecorationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDecorationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_home_decoration_tabs, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDecorationTabsBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root of another type therefore fails with
    // ClassCastException rather than with the missing-view error below.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id = R.id.tabNameTv;
    TextView tabNameText = ViewBindings.findChildViewById(rootView, id);
    if (tabNameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so rootView and contentLayout are the same object and a change
    // made through either field affects one view.
    return new HomeDecorationTabsBinding(contentLayout, contentLayout, tabNameText);
  }
}
