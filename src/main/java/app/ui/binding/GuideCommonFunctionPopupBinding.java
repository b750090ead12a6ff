/*
 * Wraps the popup_window_guide_common_function layout. The static inflate methods build the view
 * tree and hand its root to bind. bind looks up the image and text children and returns a binding
 * that holds them in final fields. When bind builds the binding, the root view fills three fields
 * (rootView, rootLayout and containerLayout), so all three point at the same ConstraintLayout. If
 * a child is missing, bind throws a NullPointerException, so no binding is ever returned partly
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GuideCommonFunctionPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView commonFunctionImg;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final ConstraintLayout containerLayout;

  public GuideCommonFunctionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonFunctionImg, @NonNull TextView guideTv,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    // Copied from rootView rather than taken as its own argument, so rootLayout can never differ
    // from rootView.
    this.rootLayout = rootView;
    this.commonFunctionImg = commonFunctionImg;
    this.guideTv = guideTv;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCommonFunctionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCommonFunctionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new layout's own root instead of
    // the parent, which is what bind needs. Attaching to the parent, when asked for, happens on
    // the next line.
    View root = inflater.inflate(R.layout.popup_window_guide_common_function, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here. The
      // one-argument inflate avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCommonFunctionPopupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.commonFunctionIv;
      ImageView commonFunctionImg = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionImg == null) {
        break missingId;
      }

      id = R.id.guideTv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      // This cast runs only after both children are found. A root that is not a ConstraintLayout
      // therefore fails with a ClassCastException, not with the missing-view message.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new GuideCommonFunctionPopupBinding((ConstraintLayout) rootView, commonFunctionImg,
          guideTv, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
