/*
 * Binds the dialog_not_enough_bean layout to typed fields for its close icon, content container
 * and button. The inflate overloads create the layout and defer to bind, which requires all three
 * children and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NotEnoughBeanDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final Button confirmButton;

  public NotEnoughBeanDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayoutCompat contentLl, @NonNull Button confirmButton) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView; there is no separate view behind it.
    this.rootLayout = rootView;
    this.closeIv = closeIv;
    this.contentLl = contentLl;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEnoughBeanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotEnoughBeanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_enough_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotEnoughBeanDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close_iv, content_ll, get_button, and the first one that returns
    // null ends the block, so only that id is reported even if later ones are also missing.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayoutCompat contentLl = ViewBindings.findChildViewById(rootView, R.id.content_ll);
      if (contentLl == null) {
        break missingId;
      }

      // The button field is named confirmButton but is found under the get_button id.
      id = R.id.get_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.get_button);
      if (confirmButton == null) {
        break missingId;
      }

      return new NotEnoughBeanDialogBinding((ConstraintLayout) rootView, closeIv, contentLl,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
