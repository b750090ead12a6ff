/*
 * Binds the act_user_scan_login_result layout. inflate() builds the tree, and bind() resolves six
 * children, including an included title bar that is turned into its own TitleBarBinding. The
 * lookups run in field order and stop at the first missing view, whose resource name goes into a
 * NullPointerException. The returned binding holds the nested title bar binding rather than the
 * raw include view, so callers reach title bar children through titleBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class ScanLoginResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView computerIcon;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Holds a nested binding, not a View; its views are those of the included layout found under the
   * titleBar ID.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView cancelLoginText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView whetherLoginText;

  public ScanLoginResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView computerIcon, @NonNull LoadingView loadingView,
      @NonNull TitleBarBinding titleBar, @NonNull TextView cancelLoginText,
      @NonNull TextView loginText, @NonNull TextView whetherLoginText) {
    this.rootLayout = rootLayout;
    this.computerIcon = computerIcon;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.cancelLoginText = cancelLoginText;
    this.loginText = loginText;
    this.whetherLoginText = whetherLoginText;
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
  public static ScanLoginResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.act_user_scan_login_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLoginResultBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched so the break below can report it; with computerIcon and
    // loadingView found but no titleBar view, the message names the titleBar resource.
    int id;
    missingId: {
      id = R.id.iv_computer;
      ImageView computerIcon = ViewBindings.findChildViewById(rootView, id);
      if (computerIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // LoadingView is a custom class; the view under loading_view must be of that type, or the
      // assignment fails with ClassCastException.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This ID comes from the cn.lannenia.im R class, so the included layout must carry exactly that
      // ID.
      id = cn.lannenia.im.R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built right after the include is found and before the remaining
      // lookups, so if TitleBarBinding.bind throws, the three text views are never searched.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_cancel_login;
      TextView cancelLoginText = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoginText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_whether_login;
      TextView whetherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (whetherLoginText == null) {
        break missingId;
      }

      return new ScanLoginResultBinding((ConstraintLayout) rootView, computerIcon, loadingView,
          binding_titleBar, cancelLoginText, loginText, whetherLoginText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
