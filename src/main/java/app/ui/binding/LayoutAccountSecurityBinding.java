/*
 * Binds the layout_account_security screen. inflate builds it, bind looks up three CommonItemView
 * rows and an included title bar by id, and the constructor stores them with the LinearLayout
 * root. The title bar view is wrapped in its own TitleBarBinding, so callers reach its parts
 * through that nested binding. bind returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

/**
 * 账号安全
 **/
public final class LayoutAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonItemView loginPasswordItem;

  @NonNull
  public final CommonItemView moneyProtectiveItem;

  /**
   * Holds the nested binding for the included title_bar, not the view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final CommonItemView userPhoneItem;

  @NonNull
  public static LayoutAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView so the screen root is
    // bound, not the parent.
    View root = inflater.inflate(R.layout.layout_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Order is login_password_cv, money_protective_cv, title_bar, then user_phone_cv; the first
    // missing one is reported and later ones are skipped.
    missingId: {
      id = R.id.login_password_cv;
      CommonItemView loginPasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordItem == null) {
        break missingId;
      }

      id = R.id.money_protective_cv;
      CommonItemView moneyProtectiveItem = ViewBindings.findChildViewById(rootView, id);
      if (moneyProtectiveItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include is bound before user_phone_cv is checked. If that last id is missing, the
      // nested binding is built and then dropped when the error is thrown.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.user_phone_cv;
      CommonItemView userPhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneItem == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new LayoutAccountSecurityBinding((LinearLayout) rootView, loginPasswordItem,
          moneyProtectiveItem, binding_titleBar, userPhoneItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView loginPasswordItem, @NonNull CommonItemView moneyProtectiveItem,
      @NonNull TitleBarBinding titleBar, @NonNull CommonItemView userPhoneItem) {
    this.rootView = rootView;
    this.loginPasswordItem = loginPasswordItem;
    this.moneyProtectiveItem = moneyProtectiveItem;
    this.titleBar = titleBar;
    this.userPhoneItem = userPhoneItem;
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
}
