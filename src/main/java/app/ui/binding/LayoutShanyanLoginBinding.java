/*
 * Holds typed references to the views of the layout_shanyan_login layout, with two nested bindings
 * for its included navigation bar and privacy layouts. The inflate overloads build the tree and
 * pass its root to bind. bind checks each required child in a fixed order, binds the two includes
 * through their own binding classes, and passes seventeen values to the constructor. The first
 * child not found stops the search and is named in a NullPointerException. The root itself is
 * never looked up, so it cannot be the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutShanyanLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView kfView;

  @NonNull
  public final View shanyanCustomBg;

  @NonNull
  public final TextView shanyanViewAuthorityFinish;

  @NonNull
  public final Button shanyanViewBtOneKeyLogin;

  @NonNull
  public final TextView shanyanViewIdentifyTv;

  @NonNull
  public final ImageView shanyanViewLogImage;

  @NonNull
  public final RelativeLayout shanyanViewLoginBody;

  /**
   * Not a child: the same RelativeLayout object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout loginRootLayout;

  /**
   * Binding built by ShanyanNavigationBarItemBinding.bind from the view at
   * shanyan_view_navigationbar_include, not the included view itself.
   */
  @NonNull
  public final ShanyanNavigationBarItemBinding navigationBarInclude;

  @NonNull
  public final View shanyanViewOnkeyloginLoading;

  /**
   * Built the same way by ShanyanPrivacyItemBinding.bind from the view at
   * shanyan_view_privacy_include.
   */
  @NonNull
  public final ShanyanPrivacyItemBinding privacyInclude;

  @NonNull
  public final TextView shanyanViewSlogan;

  @NonNull
  public final TextView shanyanViewTvPerCode;

  @NonNull
  public final TextView tvCustomBelowLogo;

  @NonNull
  public final TextView tvCustomBelowStatusbar;

  @NonNull
  public final TextView tvExchangePhone;

  public LayoutShanyanLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView kfView,
      @NonNull View shanyanCustomBg, @NonNull TextView shanyanViewAuthorityFinish,
      @NonNull Button shanyanViewBtOneKeyLogin, @NonNull TextView shanyanViewIdentifyTv,
      @NonNull ImageView shanyanViewLogImage, @NonNull RelativeLayout shanyanViewLoginBody,
      @NonNull RelativeLayout loginRootLayout,
      @NonNull ShanyanNavigationBarItemBinding navigationBarInclude,
      @NonNull View shanyanViewOnkeyloginLoading,
      @NonNull ShanyanPrivacyItemBinding privacyInclude, @NonNull TextView shanyanViewSlogan,
      @NonNull TextView shanyanViewTvPerCode, @NonNull TextView tvCustomBelowLogo,
      @NonNull TextView tvCustomBelowStatusbar, @NonNull TextView tvExchangePhone) {
    this.rootView = rootView;
    this.kfView = kfView;
    this.shanyanCustomBg = shanyanCustomBg;
    this.shanyanViewAuthorityFinish = shanyanViewAuthorityFinish;
    this.shanyanViewBtOneKeyLogin = shanyanViewBtOneKeyLogin;
    this.shanyanViewIdentifyTv = shanyanViewIdentifyTv;
    this.shanyanViewLogImage = shanyanViewLogImage;
    this.shanyanViewLoginBody = shanyanViewLoginBody;
    this.loginRootLayout = loginRootLayout;
    this.navigationBarInclude = navigationBarInclude;
    this.shanyanViewOnkeyloginLoading = shanyanViewOnkeyloginLoading;
    this.privacyInclude = privacyInclude;
    this.shanyanViewSlogan = shanyanViewSlogan;
    this.shanyanViewTvPerCode = shanyanViewTvPerCode;
    this.tvCustomBelowLogo = tvCustomBelowLogo;
    this.tvCustomBelowStatusbar = tvCustomBelowStatusbar;
    this.tvExchangePhone = tvExchangePhone;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShanyanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShanyanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, as addView is called on it; with
    // false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_shanyan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShanyanLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kfView;
      TextView kfView = ViewBindings.findChildViewById(rootView, id);
      if (kfView == null) {
        break missingId;
      }

      id = R.id.shanyan_custom_bg;
      // Declared as a plain View, so only the presence of shanyan_custom_bg is checked, not its
      // class.
      View shanyanCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (shanyanCustomBg == null) {
        break missingId;
      }

      id = R.id.shanyan_view_authority_finish;
      TextView shanyanViewAuthorityFinish = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewAuthorityFinish == null) {
        break missingId;
      }

      id = R.id.shanyan_view_bt_one_key_login;
      // The declared Button type is enforced by the assignment's implicit cast, which throws
      // ClassCastException if another view type sits at this id.
      Button shanyanViewBtOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewBtOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.shanyan_view_identify_tv;
      TextView shanyanViewIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewIdentifyTv == null) {
        break missingId;
      }

      id = R.id.shanyan_view_log_image;
      ImageView shanyanViewLogImage = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewLogImage == null) {
        break missingId;
      }

      id = R.id.shanyan_view_login_boby;
      RelativeLayout shanyanViewLoginBody = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewLoginBody == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id lookup, so it cannot be missing. If the root is
      // not a RelativeLayout, this line throws ClassCastException after the first seven children
      // have already been found.
      RelativeLayout loginRootLayout = (RelativeLayout) rootView;

      id = R.id.shanyan_view_navigationbar_include;
      View navigationBarInclude = ViewBindings.findChildViewById(rootView, id);
      // A missing include is caught here, with its include id in the message, before the nested
      // bind is attempted.
      if (navigationBarInclude == null) {
        break missingId;
      }
      // Runs in the middle of the lookups, so an exception from the nested bind stops this method
      // before shanyan_view_onkeylogin_loading and later ids are checked.
      ShanyanNavigationBarItemBinding binding_navigationBarInclude = ShanyanNavigationBarItemBinding.bind(navigationBarInclude);

      id = R.id.shanyan_view_onkeylogin_loading;
      View shanyanViewOnkeyloginLoading = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewOnkeyloginLoading == null) {
        break missingId;
      }

      id = R.id.shanyan_view_privacy_include;
      View privacyInclude = ViewBindings.findChildViewById(rootView, id);
      if (privacyInclude == null) {
        break missingId;
      }
      ShanyanPrivacyItemBinding binding_privacyInclude = ShanyanPrivacyItemBinding.bind(privacyInclude);

      id = R.id.shanyan_view_slogan;
      TextView shanyanViewSlogan = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewSlogan == null) {
        break missingId;
      }

      id = R.id.shanyan_view_tv_per_code;
      TextView shanyanViewTvPerCode = ViewBindings.findChildViewById(rootView, id);
      if (shanyanViewTvPerCode == null) {
        break missingId;
      }

      id = R.id.tv_custom_below_logo;
      TextView tvCustomBelowLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBelowLogo == null) {
        break missingId;
      }

      id = R.id.tv_custom_below_statusbar;
      TextView tvCustomBelowStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBelowStatusbar == null) {
        break missingId;
      }

      id = R.id.tv_exchange_phone;
      TextView tvExchangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePhone == null) {
        break missingId;
      }

      // Most arguments here are TextViews, so the compiler cannot catch two of them swapped. The
      // order must match the constructor's parameter list exactly, with rootView cast again for
      // the root field.
      return new LayoutShanyanLoginBinding((RelativeLayout) rootView, kfView, shanyanCustomBg,
          shanyanViewAuthorityFinish, shanyanViewBtOneKeyLogin, shanyanViewIdentifyTv,
          shanyanViewLogImage, shanyanViewLoginBody, loginRootLayout, binding_navigationBarInclude,
          shanyanViewOnkeyloginLoading, binding_privacyInclude, shanyanViewSlogan,
          shanyanViewTvPerCode, tvCustomBelowLogo, tvCustomBelowStatusbar, tvExchangePhone);
    }
    // For example, if tv_exchange_phone is absent from the layout, every earlier lookup succeeds
    // and id still holds its value, so the message ends with package:id/tv_exchange_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
