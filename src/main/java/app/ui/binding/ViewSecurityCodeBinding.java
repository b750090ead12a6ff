/*
 * Binds the view_security_code layout, whose RelativeLayout root holds one EditText and four
 * TextViews. inflate loads the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up the five children by ID in order and throws a NullPointerException naming the
 * first one it cannot find. The root is cast to RelativeLayout, so a layout whose top element is
 * another type fails with ClassCastException when the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ViewSecurityCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText codeEdit;

  /**
   * The four code TextViews are bound from IDs ending in 1 to 4, in that order; the constructor
   * takes them by position, so swapping two arguments would compile and misassign them.
   */
  @NonNull
  public final TextView codeText1;

  @NonNull
  public final TextView codeText2;

  @NonNull
  public final TextView codeText3;

  @NonNull
  public final TextView codeText4;

  public ViewSecurityCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeEdit,
      @NonNull TextView codeText1, @NonNull TextView codeText2, @NonNull TextView codeText3,
      @NonNull TextView codeText4) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.codeText1 = codeText1;
    this.codeText2 = codeText2;
    this.codeText3 = codeText3;
    this.codeText4 = codeText4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same root as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only while attachToParent is false; otherwise addView is called on
   * null.
   */
  @NonNull
  public static ViewSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_security_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The EditText is checked first; for a root missing both it and the third TextView, only
      // item_code_et is reported.
      id = R.id.item_code_et;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.item_code_iv1;
      TextView codeText1 = ViewBindings.findChildViewById(rootView, id);
      if (codeText1 == null) {
        break missingId;
      }

      id = R.id.item_code_iv2;
      TextView codeText2 = ViewBindings.findChildViewById(rootView, id);
      if (codeText2 == null) {
        break missingId;
      }

      id = R.id.item_code_iv3;
      TextView codeText3 = ViewBindings.findChildViewById(rootView, id);
      if (codeText3 == null) {
        break missingId;
      }

      id = R.id.item_code_iv4;
      TextView codeText4 = ViewBindings.findChildViewById(rootView, id);
      if (codeText4 == null) {
        break missingId;
      }

      // Runs only after all five lookups return views; the root must be a RelativeLayout for this
      // cast.
      return new ViewSecurityCodeBinding((RelativeLayout) rootView, codeEdit, codeText1, codeText2,
          codeText3, codeText4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
