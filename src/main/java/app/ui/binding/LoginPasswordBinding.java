/*
 * Binds the views of a password form laid out in a ConstraintLayout: three EditText fields, four
 * TextViews and a LinearLayout. Both inflate overloads funnel into bind, which resolves the eight
 * child views by id in a fixed order and throws on the first one that is absent. The extra getters
 * only return existing fields under other names, so code can reach the same views either way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LoginPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view itself, not a child; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText passwordConfirmEdt;

  @NonNull
  public final TextView passwordConfirmTxt;

  @NonNull
  public final LinearLayout passwordInfoLl;

  @NonNull
  public final TextView passwordModifyTxt;

  @NonNull
  public final EditText passwordNewEdt;

  @NonNull
  public final TextView passwordNewTxt;

  @NonNull
  public final EditText passwordVerifyEdt;

  @NonNull
  public final TextView passwordVerifyTxt;

  /**
   * Stores the arguments without checks; bind is the caller that has confirmed each one is
   * non-null.
   */
  public LoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull EditText passwordConfirmEdt,
      @NonNull TextView passwordConfirmTxt, @NonNull LinearLayout passwordInfoLl,
      @NonNull TextView passwordModifyTxt, @NonNull EditText passwordNewEdt,
      @NonNull TextView passwordNewTxt, @NonNull EditText passwordVerifyEdt,
      @NonNull TextView passwordVerifyTxt) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.passwordConfirmEdt = passwordConfirmEdt;
    this.passwordConfirmTxt = passwordConfirmTxt;
    this.passwordInfoLl = passwordInfoLl;
    this.passwordModifyTxt = passwordModifyTxt;
    this.passwordNewEdt = passwordNewEdt;
    this.passwordNewTxt = passwordNewTxt;
    this.passwordVerifyEdt = passwordVerifyEdt;
    this.passwordVerifyTxt = passwordVerifyTxt;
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

  /** The views under the names the change-password screen uses. */
  @NonNull
  public TextView getModifyText() {
    return passwordModifyTxt;
  }

  /**
   * getVerifyLabel returns the TextView field while getVerifyPassword returns the EditText; the
   * two share a name stem but are different views.
   */
  @NonNull
  public TextView getVerifyLabel() {
    return passwordVerifyTxt;
  }

  @NonNull
  public EditText getNewPassword() {
    return passwordNewEdt;
  }

  @NonNull
  public EditText getConfirmPassword() {
    return passwordConfirmEdt;
  }

  @NonNull
  public EditText getVerifyPassword() {
    return passwordVerifyEdt;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root. Attaching happens just
    // after and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById only searches its
      // children. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // id check.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Each step sets id first so that a break leaves the failing id behind. For example, if the
      // confirm field and its text exist but password_info_ll is missing, the exception names
      // password_info_ll.
      id = R.id.password_confirm_edt;
      EditText passwordConfirmEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEdt == null) {
        break missingId;
      }

      id = R.id.password_confirm_txt;
      TextView passwordConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTxt == null) {
        break missingId;
      }

      id = R.id.password_info_ll;
      LinearLayout passwordInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (passwordInfoLl == null) {
        break missingId;
      }

      id = R.id.password_modify_txt;
      TextView passwordModifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordModifyTxt == null) {
        break missingId;
      }

      id = R.id.password_new_edt;
      EditText passwordNewEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewEdt == null) {
        break missingId;
      }

      id = R.id.password_new_txt;
      TextView passwordNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewTxt == null) {
        break missingId;
      }

      id = R.id.password_verify_edt;
      EditText passwordVerifyEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordVerifyEdt == null) {
        break missingId;
      }

      id = R.id.password_verify_txt;
      TextView passwordVerifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordVerifyTxt == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; rootView and containerLayout are the
      // same object.
      return new LoginPasswordBinding((ConstraintLayout) rootView, containerLayout,
          passwordConfirmEdt, passwordConfirmTxt, passwordInfoLl, passwordModifyTxt,
          passwordNewEdt, passwordNewTxt, passwordVerifyEdt, passwordVerifyTxt);
    }
    // Resolves the id left by the break to its resource name for the message; the exception thrown
    // is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
