/*
 * Inflates the item_sing_form layout and binds its ConstraintLayout root and four required
 * children into typed final fields. The inflate overloads create the root, and bind finds each
 * child by id in turn. bind either returns a complete binding or throws with the first missing
 * id's resource name.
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

public final class SingFormItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView singFormNameTv;

  @NonNull
  public final ConstraintLayout singFormRootCl;

  @NonNull
  public final TextView singNumTv;

  /**
   * Bound from the id R.id.view, so the field name and the layout id differ.
   */
  @NonNull
  public final View dividerView;

  public SingFormItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView singFormNameTv, @NonNull ConstraintLayout singFormRootCl,
      @NonNull TextView singNumTv, @NonNull View dividerView) {
    this.rootView = rootView;
    this.singFormNameTv = singFormNameTv;
    this.singFormRootCl = singFormRootCl;
    this.singNumTv = singNumTv;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sing_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingFormItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.singFormNameTv;
      TextView singFormNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singFormNameTv == null) {
        break missingId;
      }

      // Found among the root's descendants, so it is a different ConstraintLayout from rootView.
      id = R.id.singFormRootCl;
      ConstraintLayout singFormRootCl = ViewBindings.findChildViewById(rootView, id);
      if (singFormRootCl == null) {
        break missingId;
      }

      id = R.id.singNumTv;
      TextView singNumTv = ViewBindings.findChildViewById(rootView, id);
      if (singNumTv == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new SingFormItemBinding((ConstraintLayout) rootView, singFormNameTv, singFormRootCl,
          singNumTv, dividerView);
    }
    // Only a break leads here. id names the first of the four children, in lookup order, that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
