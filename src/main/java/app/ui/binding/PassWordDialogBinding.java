/*
 * Wraps the password dialog layout. inflate loads the layout and passes its root to bind. bind
 * looks up each required child by ID and stores it in a final field, so callers reach the close
 * icon, content area, enter button, title and code-entry view without their own lookups. A missing
 * child stops construction with an exception, so a built instance always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

public final class PassWordDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  public PassWordDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIv,
      @NonNull LinearLayoutCompat contentLayout, @NonNull Button enterButton,
      @NonNull TextView titleView, @NonNull VerificationCodeView verificationCodeView) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.enterButton = enterButton;
    this.titleView = titleView;
    this.verificationCodeView = verificationCodeView;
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
  public static PassWordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassWordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater apply the parent's layout
    // params. Attaching is left to addView, so parent must be non-null whenever attachToParent is
    // true, or the call throws.
    View root = inflater.inflate(R.layout.dialog_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassWordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if close_iv is found but content_ll is not, the content_ll name goes into the
    // message and later IDs are never searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.verification_code_view;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new PassWordDialogBinding((ConstraintLayout) rootView, closeIv, contentLayout,
          enterButton, titleView, verificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
