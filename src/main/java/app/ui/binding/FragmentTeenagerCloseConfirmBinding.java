/*
 * Binds the fragment_teenager_close_confirm layout: a LinearLayout root with three required
 * children, two TextViews and a VerificationCodeView. inflate creates the view tree and passes it
 * to bind. bind looks up each child in order and either returns a fully populated binding or
 * throws, naming the first missing id.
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

public final class FragmentTeenagerCloseConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextStepView;

  @NonNull
  public final TextView passwordErrorTv;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Stores the given views without checks; bind is the path that ensures they are non-null and
   * come from one tree.
   */
  public FragmentTeenagerCloseConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextStepView, @NonNull TextView passwordErrorTv,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.nextStepView = nextStepView;
    this.passwordErrorTv = passwordErrorTv;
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
  public static FragmentTeenagerCloseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerCloseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_teenager_close_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerCloseConfirmBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can report which child was absent.
    int id;
    // A break skips the return at the block's end and lands on the throw after it.
    missingId: {
      id = R.id.next_step_view;
      TextView nextStepView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepView == null) {
        break missingId;
      }

      id = R.id.password_error_tv;
      TextView passwordErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorTv == null) {
        break missingId;
      }

      id = R.id.verification_code_view;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentTeenagerCloseConfirmBinding((LinearLayout) rootView, nextStepView,
          passwordErrorTv, verificationCodeView);
    }
    // Example: if next_step_view is present but password_error_tv is missing, id is
    // R.id.password_error_tv and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
