/*
 * Exposes the yd_activity_quick_login layout: a RelativeLayout root with four required children,
 * two of which are wrapped in their own binding classes. inflate builds the layout and hands it to
 * bind. bind finds each child in order, throws with the first absent ID, and otherwise constructs
 * the object. ydRlRoot is the root itself, so it and rootView are the same reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class YdActivityQuickLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View onekeyCustomBg;

  @NonNull
  public final QuickLoginPrivacyBinding ydLlProtocol;

  @NonNull
  public final View ydRlLoading;

  @NonNull
  public final QuickLoginNavigationBarBinding ydRlNavigation;

  @NonNull
  public final RelativeLayout ydRlRoot;

  public YdActivityQuickLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull View onekeyCustomBg, @NonNull QuickLoginPrivacyBinding ydLlProtocol,
      @NonNull View ydRlLoading, @NonNull QuickLoginNavigationBarBinding ydRlNavigation,
      @NonNull RelativeLayout ydRlRoot) {
    this.rootView = rootView;
    this.onekeyCustomBg = onekeyCustomBg;
    this.ydLlProtocol = ydLlProtocol;
    this.ydRlLoading = ydRlLoading;
    this.ydRlNavigation = ydRlNavigation;
    this.ydRlRoot = ydRlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the layout root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.yd_activity_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdActivityQuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the one that failed, and lookups
    // after the first failure never run.
    missingId: {
      id = R.id.onekey_custom_bg;
      View onekeyCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (onekeyCustomBg == null) {
        break missingId;
      }

      id = R.id.yd_ll_protocol;
      View ydLlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ydLlProtocol == null) {
        break missingId;
      }
      // ydLlProtocol and ydRlNavigation are kept only as their nested bindings; the constructor
      // never sees the raw views.
      QuickLoginPrivacyBinding binding_ydLlProtocol = QuickLoginPrivacyBinding.bind(ydLlProtocol);

      id = R.id.yd_rl_loading;
      View ydRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (ydRlLoading == null) {
        break missingId;
      }

      id = R.id.yd_rl_navigation;
      View ydRlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ydRlNavigation == null) {
        break missingId;
      }
      QuickLoginNavigationBarBinding binding_ydRlNavigation = QuickLoginNavigationBarBinding.bind(ydRlNavigation);

      // There is no lookup for ydRlRoot: it is rootView cast to RelativeLayout, so it cannot be
      // missing, but a root of another type throws ClassCastException here.
      RelativeLayout ydRlRoot = (RelativeLayout) rootView;

      return new YdActivityQuickLoginBinding((RelativeLayout) rootView, onekeyCustomBg,
          binding_ydLlProtocol, ydRlLoading, binding_ydRlNavigation, ydRlRoot);
    }
    // Converts the numeric ID into its resource name so the message identifies which layout entry
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
