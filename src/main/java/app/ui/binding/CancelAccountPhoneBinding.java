/*
 * Wraps the cancel-account phone layout in typed references to its root ConstraintLayout and six
 * child views. Either inflate overload inflates fragment_cancel_account_phone and hands the root
 * to bind. bind looks up each child id in turn and builds the binding only when all six are
 * present; otherwise it throws, naming the first missing id. getRootLayout and getRoot return the
 * same root object.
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

public final class CancelAccountPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView modifyTxt;

  @NonNull
  public final TextView passwordNewTxt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final EditText verifyEdt;

  @NonNull
  public final TextView verifyTxt;

  @NonNull
  public static CancelAccountPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the inflated root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the addView
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cancel_account_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CancelAccountPhoneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView modifyTxt, @NonNull TextView passwordNewTxt, @NonNull TextView phoneTv,
      @NonNull LinearLayout topContent, @NonNull EditText verifyEdt, @NonNull TextView verifyTxt) {
    this.rootLayout = rootLayout;
    this.modifyTxt = modifyTxt;
    this.passwordNewTxt = passwordNewTxt;
    this.phoneTv = phoneTv;
    this.topContent = topContent;
    this.verifyEdt = verifyEdt;
    this.verifyTxt = verifyTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CancelAccountPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found. The lookups run in the order listed and stop
    // at the first miss.
    missingId: {
      id = R.id.modify_txt;
      TextView modifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyTxt == null) {
        break missingId;
      }

      id = R.id.password_new_txt;
      TextView passwordNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewTxt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.verify_edt;
      EditText verifyEdt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEdt == null) {
        break missingId;
      }

      id = R.id.verify_txt;
      TextView verifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyTxt == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new CancelAccountPhoneBinding((ConstraintLayout) rootView, modifyTxt, passwordNewTxt,
          phoneTv, topContent, verifyEdt, verifyTxt);
    }
    // For example, if verify_edt is absent, id still holds R.id.verify_edt and the message ends
    // with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
