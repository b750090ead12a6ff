/*
 * Binds the union_pet_comm_dialog layout, a ConstraintLayout root holding a plain View and three
 * text views. Inflation goes through the inflate overloads into bind, which requires all four
 * children by id and returns a holder with final fields. If any child is absent, bind throws a
 * NullPointerException naming the first missing id.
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

public final class UnionPetCommBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView unionContentText;

  @NonNull
  public final TextView unionTitleText;

  @NonNull
  public static UnionPetCommBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static UnionPetCommBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the new root, not the parent, comes back. attachToParent true then
    // needs a non-null parent for addView.
    View root = layoutInflater.inflate(R.layout.union_pet_comm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The last three parameters are all TextView, so swapping them compiles silently but binds the
   * wrong text.
   */
  public UnionPetCommBinding(@NonNull ConstraintLayout rootLayout, @NonNull View lineView,
      @NonNull TextView operatorText, @NonNull TextView unionContentText,
      @NonNull TextView unionTitleText) {
    this.rootLayout = rootLayout;
    this.lineView = lineView;
    this.operatorText = operatorText;
    this.unionContentText = unionContentText;
    this.unionTitleText = unionTitleText;
  }

  @NonNull
  public static UnionPetCommBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    // Example: if lineView and operatorTxt resolve but unionContentTxt does not, unionTitleTxt is
    // never searched and the message names unionContentTxt.
    missingId: {
      id = R.id.lineView;
      // Assigned to plain View, so any widget class with this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.operatorTxt;
      TextView operatorText = ViewBindings.findChildViewById(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.unionContentTxt;
      TextView unionContentText = ViewBindings.findChildViewById(rootView, id);
      if (unionContentText == null) {
        break missingId;
      }

      id = R.id.unionTitleTxt;
      TextView unionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unionTitleText == null) {
        break missingId;
      }

      // Reached only with all four views found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new UnionPetCommBinding((ConstraintLayout) rootView, lineView, operatorText,
          unionContentText, unionTitleText);
    }
    // getResourceName turns the failed id into a package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
