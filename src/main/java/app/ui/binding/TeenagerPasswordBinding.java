/*
 * Binds the teenager password layout, a LinearLayout holding a next-step label and a
 * VerificationCodeView, into typed final fields. inflate passes the new tree to bind, which
 * requires both children and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

public final class TeenagerPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextStepView;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  public TeenagerPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView nextStepView,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.nextStepView = nextStepView;
    this.verificationCodeView = verificationCodeView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerPasswordBinding bind(@NonNull View rootView) {
    // With just two lookups, a failure reports next_step_view if it is absent, and otherwise
    // verification_code_view.
    int id;
    missingId: {
      id = R.id.next_step_view;
      TextView nextStepView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepView == null) {
        break missingId;
      }

      id = R.id.verification_code_view;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new TeenagerPasswordBinding((LinearLayout) rootView, nextStepView, verificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
