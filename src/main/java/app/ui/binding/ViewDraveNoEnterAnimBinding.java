/*
 * Binds the view_tree_hole_enter_anim layout: a ConstraintLayout root with an ImageView and a
 * SmartPagView. bind looks up those two children by ID. If both exist, it builds the binding with
 * the root passed twice, once as rootLayout and once as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.sweet.R;

public final class ViewDraveNoEnterAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Always the same object as rootLayout when built by bind, because bind passes the root for
   * both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDraveNoStandby;

  @NonNull
  public final SmartPagView pvDraveNoEnter;

  @NonNull
  public static ViewDraveNoEnterAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDraveNoEnterAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_tree_hole_enter_anim, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewDraveNoEnterAnimBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tree_hole_standby;
      // A view with this ID but another class throws ClassCastException at this assignment.
      ImageView ivDraveNoStandby = ViewBindings.findChildViewById(rootView, id);
      if (ivDraveNoStandby == null) {
        break missingId;
      }

      id = R.id.pv_tree_hole_enter;
      SmartPagView pvDraveNoEnter = ViewBindings.findChildViewById(rootView, id);
      if (pvDraveNoEnter == null) {
        break missingId;
      }

      // The root is not searched by ID; it is cast directly, throwing ClassCastException if it is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container is the last constructor argument but is assigned second, so arguments must
      // follow the constructor's order, not the field order.
      return new ViewDraveNoEnterAnimBinding(container, ivDraveNoStandby, pvDraveNoEnter,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewDraveNoEnterAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDraveNoStandby, @NonNull SmartPagView pvDraveNoEnter,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootView;
    this.container = container;
    this.ivDraveNoStandby = ivDraveNoStandby;
    this.pvDraveNoEnter = pvDraveNoEnter;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout and container, typed as View for the ViewBinding interface.
    return rootLayout;
  }
}
