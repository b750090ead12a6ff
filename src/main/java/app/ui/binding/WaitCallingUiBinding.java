/*
 * Binds the layout_wait_calling_ui layout: a ConstraintLayout root with two TextViews, descTipTv
 * and descTv. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * resolves descTipTv, then descTv, and stops at the first one that is absent, throwing a
 * NullPointerException that names its id.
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

public final class WaitCallingUiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is set from the same argument as rootView, so both fields refer to one object and
   * no caller can make them differ.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descTipTv;

  @NonNull
  public final TextView descTv;

  public WaitCallingUiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTipTv,
      @NonNull TextView descTv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.descTipTv = descTipTv;
    this.descTv = descTv;
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitCallingUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitCallingUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_wait_calling_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitCallingUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTipTv;
      TextView descTipTv = ViewBindings.findChildViewById(rootView, id);
      if (descTipTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      return new WaitCallingUiBinding((ConstraintLayout) rootView, descTipTv, descTv);
    }
    // Example: with descTipTv present but descTv absent, id was last set to R.id.descTv, so the
    // message names descTv.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
