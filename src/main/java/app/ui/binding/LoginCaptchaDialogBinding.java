/*
 * Holds typed references to the captcha dialog's views: a FrameLayout root with a LoadingView, an
 * included recovery section and a DorlalinWebView. inflate builds login_captcha_dialog and passes
 * the root to bind. bind finds the three children in order, wraps the included section in its own
 * DialogBaseBinding, and throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

public final class LoginCaptchaDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A nested binding rather than a view, so the included section's own children are reached as
   * recoveryLayout fields.
   */
  @NonNull
  public final DialogBaseBinding recoveryLayout;

  @NonNull
  public final DorlalinWebView webView;

  public LoginCaptchaDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull DialogBaseBinding recoveryLayout,
      @NonNull DorlalinWebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recoveryLayout = recoveryLayout;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.login_captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCaptchaDialogBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.loginCaptchaLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loginCaptchaRecoveryCl;
      View recoveryCl = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCl == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so DialogBaseBinding.bind never receives a null
      // view from here.
      DialogBaseBinding recoveryLayout = DialogBaseBinding.bind(recoveryCl);

      id = R.id.loginCaptchaWebView;
      DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new LoginCaptchaDialogBinding((FrameLayout) rootView, loadingView, recoveryLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
