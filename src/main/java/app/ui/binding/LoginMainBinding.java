/*
 * Wraps layout_activity_login_main in typed, final references to its root ConstraintLayout and 29
 * descendants. These cover the agreement checkbox and notice images, last-used-login markers,
 * login buttons and containers, two RecyclerViews, a loading view, a Group, test-login text views
 * and a VideoView. Both inflate overloads funnel into bind, which can also be given an already
 * inflated root. bind resolves every child by id in one fixed order. It either returns a binding
 * with all fields set or throws NullPointerException naming the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.lannenia.base.view.IconButtonTextView;

/**
 * Each inflate or bind call builds a new instance; nothing is cached between calls.
 */
public final class LoginMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final TextView editChannel;

  /**
   * Bound from the help_bt id, whose name differs from this field's, so search the layout for
   * help_bt when tracing it.
   */
  @NonNull
  public final IconButtonTextView helpButton;

  @NonNull
  public final ImageView ivAgreeNotice;

  @NonNull
  public final ImageView ivAgreeNoticeFake;

  @NonNull
  public final ImageView ivLastLoginByPassword;

  /**
   * Typed as plain View, so any view class placed under iv_last_login_by_password_hide satisfies
   * the binding. The same holds for ivLastLoginByWechatHide.
   */
  @NonNull
  public final View ivLastLoginByPasswordHide;

  @NonNull
  public final ImageView ivLastLoginByPhone;

  @NonNull
  public final ImageView ivLastLoginByWechat;

  @NonNull
  public final View ivLastLoginByWechatHide;

  @NonNull
  public final ImageView ivPasswordLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final TextView kfView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llThirdLoginTest;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView logoIv;

  /**
   * A ConstraintLayout Group is a View subclass, so it is found by id like any other child even
   * though it draws nothing itself.
   */
  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final RecyclerView rvMainLogin;

  @NonNull
  public final RecyclerView rvSubLogin;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTestLineLogin;

  @NonNull
  public final TextView tvTestTikTokLogin;

  @NonNull
  public final TextView tvTestWhatsAppLogin;

  @NonNull
  public final ConstraintLayout vgLoginByPhone;

  @NonNull
  public final ConstraintLayout vgLoginPassword;

  @NonNull
  public final ConstraintLayout vgLoginWechat;

  @NonNull
  public final VideoView vvLogin;

  /**
   * Parameters follow the field order with rootLayout first. Many neighbours share a type, so a
   * swapped pair of ImageView or TextView arguments compiles without error and binds the wrong
   * views.
   */
  public LoginMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox cbChoose,
      @NonNull TextView editChannel, @NonNull IconButtonTextView helpButton,
      @NonNull ImageView ivAgreeNotice, @NonNull ImageView ivAgreeNoticeFake,
      @NonNull ImageView ivLastLoginByPassword, @NonNull View ivLastLoginByPasswordHide,
      @NonNull ImageView ivLastLoginByPhone, @NonNull ImageView ivLastLoginByWechat,
      @NonNull View ivLastLoginByWechatHide, @NonNull ImageView ivPasswordLogin,
      @NonNull ImageView ivWechatLogin, @NonNull TextView kfView, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llThirdLoginTest, @NonNull LoadingView loadingView,
      @NonNull ImageView logoIv, @NonNull Group phoneGroup, @NonNull RecyclerView rvMainLogin,
      @NonNull RecyclerView rvSubLogin, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvProtocol, @NonNull TextView tvTestLineLogin,
      @NonNull TextView tvTestTikTokLogin, @NonNull TextView tvTestWhatsAppLogin,
      @NonNull ConstraintLayout vgLoginByPhone, @NonNull ConstraintLayout vgLoginPassword,
      @NonNull ConstraintLayout vgLoginWechat, @NonNull VideoView vvLogin) {
    this.rootLayout = rootLayout;
    this.cbChoose = cbChoose;
    this.editChannel = editChannel;
    this.helpButton = helpButton;
    this.ivAgreeNotice = ivAgreeNotice;
    this.ivAgreeNoticeFake = ivAgreeNoticeFake;
    this.ivLastLoginByPassword = ivLastLoginByPassword;
    this.ivLastLoginByPasswordHide = ivLastLoginByPasswordHide;
    this.ivLastLoginByPhone = ivLastLoginByPhone;
    this.ivLastLoginByWechat = ivLastLoginByWechat;
    this.ivLastLoginByWechatHide = ivLastLoginByWechatHide;
    this.ivPasswordLogin = ivPasswordLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.kfView = kfView;
    this.llLayout = llLayout;
    this.llThirdLoginTest = llThirdLoginTest;
    this.loadingView = loadingView;
    this.logoIv = logoIv;
    this.phoneGroup = phoneGroup;
    this.rvMainLogin = rvMainLogin;
    this.rvSubLogin = rvSubLogin;
    this.tvOtherLogin = tvOtherLogin;
    this.tvProtocol = tvProtocol;
    this.tvTestLineLogin = tvTestLineLogin;
    this.tvTestTikTokLogin = tvTestTikTokLogin;
    this.tvTestWhatsAppLogin = tvTestWhatsAppLogin;
    this.vgLoginByPhone = vgLoginByPhone;
    this.vgLoginPassword = vgLoginPassword;
    this.vgLoginWechat = vgLoginWechat;
    this.vvLogin = vvLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout so callers can use its methods
    // without a cast.
    return rootLayout;
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout parameters; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the layout's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_activity_login_main, parent, false);
    if (attachToParent) {
      // With attach true and a null parent, this line throws NullPointerException, so callers
      // passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root given here needs descendants carrying all of these ids, and its top view must be a
   * ConstraintLayout.
   */
  @NonNull
  public static LoginMainBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup uses findChildViewById, which searches the root's descendants but never the
      // root itself. The result is cast to the variable's type at assignment, so a wrong view
      // class throws ClassCastException rather than breaking out.
      id = R.id.cb_choose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.editChannel;
      TextView editChannel = ViewBindings.findChildViewById(rootView, id);
      if (editChannel == null) {
        break missingId;
      }

      id = R.id.help_bt;
      IconButtonTextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.iv_agree_notice;
      ImageView ivAgreeNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeNotice == null) {
        break missingId;
      }

      id = R.id.iv_agree_notice_fake;
      ImageView ivAgreeNoticeFake = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeNoticeFake == null) {
        break missingId;
      }

      id = R.id.iv_last_login_by_password;
      ImageView ivLastLoginByPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLoginByPassword == null) {
        break missingId;
      }

      id = R.id.iv_last_login_by_password_hide;
      // Only presence is checked here. Because the variable is a plain View, no class check can
      // fail for this id.
      View ivLastLoginByPasswordHide = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLoginByPasswordHide == null) {
        break missingId;
      }

      id = R.id.iv_last_login_by_phone;
      ImageView ivLastLoginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLoginByPhone == null) {
        break missingId;
      }

      id = R.id.iv_last_login_by_wechat;
      ImageView ivLastLoginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLoginByWechat == null) {
        break missingId;
      }

      id = R.id.iv_last_login_by_wechat_hide;
      View ivLastLoginByWechatHide = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLoginByWechatHide == null) {
        break missingId;
      }

      id = R.id.iv_password_login;
      ImageView ivPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.kfView;
      TextView kfView = ViewBindings.findChildViewById(rootView, id);
      if (kfView == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.llThirdLoginTest;
      LinearLayout llThirdLoginTest = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLoginTest == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.rvMainLogin;
      RecyclerView rvMainLogin = ViewBindings.findChildViewById(rootView, id);
      if (rvMainLogin == null) {
        break missingId;
      }

      id = R.id.rvSubLogin;
      RecyclerView rvSubLogin = ViewBindings.findChildViewById(rootView, id);
      if (rvSubLogin == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // R.id.tv_protocol and R.id.cb_choose are the same constants the cancel-account hint binding
      // uses. Which view is found depends only on the root passed in.
      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTestLineLogin;
      TextView tvTestLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLineLogin == null) {
        break missingId;
      }

      id = R.id.tvTestTikTokLogin;
      TextView tvTestTikTokLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTikTokLogin == null) {
        break missingId;
      }

      id = R.id.tvTestWhatsAppLogin;
      TextView tvTestWhatsAppLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTestWhatsAppLogin == null) {
        break missingId;
      }

      id = R.id.vg_login_by_phone;
      ConstraintLayout vgLoginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgLoginByPhone == null) {
        break missingId;
      }

      id = R.id.vg_login_password;
      ConstraintLayout vgLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgLoginPassword == null) {
        break missingId;
      }

      id = R.id.vg_login_wechat;
      ConstraintLayout vgLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (vgLoginWechat == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all 29 children have been found and the
      // constructor call below receives no null.
      id = R.id.vv_login;
      VideoView vvLogin = ViewBindings.findChildViewById(rootView, id);
      if (vvLogin == null) {
        break missingId;
      }

      // rootView is cast rather than looked up because the child search skips the root. A root
      // other than ConstraintLayout throws ClassCastException here.
      return new LoginMainBinding((ConstraintLayout) rootView, cbChoose, editChannel, helpButton,
          ivAgreeNotice, ivAgreeNoticeFake, ivLastLoginByPassword, ivLastLoginByPasswordHide,
          ivLastLoginByPhone, ivLastLoginByWechat, ivLastLoginByWechatHide, ivPasswordLogin,
          ivWechatLogin, kfView, llLayout, llThirdLoginTest, loadingView, logoIv, phoneGroup,
          rvMainLogin, rvSubLogin, tvOtherLogin, tvProtocol, tvTestLineLogin, tvTestTikTokLogin,
          tvTestWhatsAppLogin, vgLoginByPhone, vgLoginPassword, vgLoginWechat, vvLogin);
    }
    // id holds the constant assigned just before the failed lookup. For example, if only vv_login
    // is missing, all 28 earlier lookups pass and the message names the vv_login resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
