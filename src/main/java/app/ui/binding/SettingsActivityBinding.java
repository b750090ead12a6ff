/*
 * Maps the settings_activity layout to one object with a final field for each required view, so
 * settings code can reach switches, item rows, the avatar, the loading view and the title bar
 * without its own lookups. inflate always inflates detached and then calls bind. bind walks the
 * ids in a fixed order and wraps included sub-layouts in their own binding classes. It constructs
 * the object only after every lookup has succeeded; the root must be a ConstraintLayout. A missing
 * view aborts the whole bind with a NullPointerException naming that view's resource, so no partly
 * filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat acceptRecommendSwitch;

  @NonNull
  public final LinearLayout accountManageView;

  @NonNull
  public final CommonItemView accountUsageAuthProtocol;

  /**
   * Filled from the view with id attentionCUCiv. Field names and layout ids differ here, so when
   * editing the layout, search bind for the id rather than the field name.
   */
  @NonNull
  public final CommonItemView attentionCucItem;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final CommonItemView certificationItem;

  @NonNull
  public final CommonItemView gameImageItem;

  @NonNull
  public final ImageView ivNext;

  /**
   * Holds a nested binding, not a View: bind passes the included layout's root to
   * IncludeLayoutItemBinding.bind, and this row's inner views are reached through that object.
   * Eleven fields in this class, switchLanguageLayout among them, follow this pattern with the
   * same binding class.
   */
  @NonNull
  public final IncludeLayoutItemBinding layoutBlackList;

  @NonNull
  public final IncludeLayoutItemBinding layoutCancelAccount;

  @NonNull
  public final IncludeLayoutItemBinding layoutClearCache;

  @NonNull
  public final IncludeLayoutItemBinding layoutCommonProblem;

  @NonNull
  public final IncludeLayoutItemBinding layoutEnvironmentSwitch;

  /**
   * Unlike the neighbouring included rows, this is a plain LinearLayout looked up directly, with
   * no binding of its own.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final IncludeLayoutItemBinding layoutLogShare;

  /**
   * Despite the layout prefix, this is a CommonItemView found directly; only fields typed
   * IncludeLayoutItemBinding go through a nested bind. The same holds for layoutSettingPrivacy,
   * layoutSettingTeenager and layoutUserPrivacy.
   */
  @NonNull
  public final CommonItemView layoutSettingLiveProtocol;

  @NonNull
  public final IncludeLayoutItemBinding layoutSettingPermission;

  @NonNull
  public final CommonItemView layoutSettingPrivacy;

  @NonNull
  public final CommonItemView layoutSettingTeenager;

  @NonNull
  public final IncludeLayoutItemBinding layoutUserPhone;

  @NonNull
  public final CommonItemView layoutUserPrivacy;

  @NonNull
  public final IncludeLayoutItemBinding layoutUserProtocol;

  @NonNull
  public final IncludeLayoutItemBinding layoutWeChat;

  /**
   * Its id is taken from cn.lannenia.im.R rather than this module's R. bind compares only the
   * integer id, so the layout must use that exact id.
   */
  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final CommonItemView mineOrganization;

  @NonNull
  public final CommonItemView noticeSetting;

  @NonNull
  public final CommonItemView sdkShareList;

  @NonNull
  public final CommonItemView settingPrivacyView;

  @NonNull
  public final IncludeLayoutItemBinding switchLanguageLayout;

  /**
   * A TitleBarBinding built from the included title bar's root. It is the one nested binding here
   * that is not an IncludeLayoutItemBinding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final CommonItemView tvAppRating;

  @NonNull
  public final CommonItemView tvQuitLogin;

  @NonNull
  public final CommonItemView txtCydaZa;

  @NonNull
  public final CommonItemView userInfoCollection;

  public SettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat acceptRecommendSwitch, @NonNull LinearLayout accountManageView,
      @NonNull CommonItemView accountUsageAuthProtocol, @NonNull CommonItemView attentionCucItem,
      @NonNull RoundedImageView avatarIv, @NonNull CommonItemView certificationItem,
      @NonNull CommonItemView gameImageItem, @NonNull ImageView ivNext,
      @NonNull IncludeLayoutItemBinding layoutBlackList,
      @NonNull IncludeLayoutItemBinding layoutCancelAccount,
      @NonNull IncludeLayoutItemBinding layoutClearCache,
      @NonNull IncludeLayoutItemBinding layoutCommonProblem,
      @NonNull IncludeLayoutItemBinding layoutEnvironmentSwitch, @NonNull LinearLayout layoutItem,
      @NonNull IncludeLayoutItemBinding layoutLogShare,
      @NonNull CommonItemView layoutSettingLiveProtocol,
      @NonNull IncludeLayoutItemBinding layoutSettingPermission,
      @NonNull CommonItemView layoutSettingPrivacy, @NonNull CommonItemView layoutSettingTeenager,
      @NonNull IncludeLayoutItemBinding layoutUserPhone,
      @NonNull CommonItemView layoutUserPrivacy,
      @NonNull IncludeLayoutItemBinding layoutUserProtocol,
      @NonNull IncludeLayoutItemBinding layoutWeChat, @NonNull LoadingView loadView,
      @NonNull CommonItemView mineOrganization, @NonNull CommonItemView noticeSetting,
      @NonNull CommonItemView sdkShareList, @NonNull CommonItemView settingPrivacyView,
      @NonNull IncludeLayoutItemBinding switchLanguageLayout, @NonNull TitleBarBinding titleBar,
      @NonNull CommonItemView tvAppRating, @NonNull CommonItemView tvQuitLogin,
      @NonNull CommonItemView txtCydaZa, @NonNull CommonItemView userInfoCollection) {
    this.rootView = rootView;
    this.acceptRecommendSwitch = acceptRecommendSwitch;
    this.accountManageView = accountManageView;
    this.accountUsageAuthProtocol = accountUsageAuthProtocol;
    this.attentionCucItem = attentionCucItem;
    this.avatarIv = avatarIv;
    this.certificationItem = certificationItem;
    this.gameImageItem = gameImageItem;
    this.ivNext = ivNext;
    this.layoutBlackList = layoutBlackList;
    this.layoutCancelAccount = layoutCancelAccount;
    this.layoutClearCache = layoutClearCache;
    this.layoutCommonProblem = layoutCommonProblem;
    this.layoutEnvironmentSwitch = layoutEnvironmentSwitch;
    this.layoutItem = layoutItem;
    this.layoutLogShare = layoutLogShare;
    this.layoutSettingLiveProtocol = layoutSettingLiveProtocol;
    this.layoutSettingPermission = layoutSettingPermission;
    this.layoutSettingPrivacy = layoutSettingPrivacy;
    this.layoutSettingTeenager = layoutSettingTeenager;
    this.layoutUserPhone = layoutUserPhone;
    this.layoutUserPrivacy = layoutUserPrivacy;
    this.layoutUserProtocol = layoutUserProtocol;
    this.layoutWeChat = layoutWeChat;
    this.loadView = loadView;
    this.mineOrganization = mineOrganization;
    this.noticeSetting = noticeSetting;
    this.sdkShareList = sdkShareList;
    this.settingPrivacyView = settingPrivacyView;
    this.switchLanguageLayout = switchLanguageLayout;
    this.titleBar = titleBar;
    this.tvAppRating = tvAppRating;
    this.tvQuitLogin = tvQuitLogin;
    this.txtCydaZa = txtCydaZa;
    this.userInfoCollection = userInfoCollection;
  }

  /**
   * Same object as getRoot, returned with its concrete ConstraintLayout type so callers can use
   * constraint-specific API without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Required by ViewBinding; returns the inflated root, which is the view to show or add to a
    // container.
    return rootView;
  }

  /**
   * Convenience form with no parent. The layout is inflated standalone and not attached, so the
   * caller must place getRoot somewhere itself, and the root's layout attributes are not resolved
   * against any parent.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Adding happens below so
    // that bind still receives the layout's own root rather than the parent that an attaching
    // inflate would return. parent must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failure a single exit. Each step writes its id first, and any
    // null lookup breaks out with id still holding that step's value. Lookups run strictly in the
    // order below, so when several views are missing, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.accept_recommend_switch;
      SwitchCompat acceptRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.account_manage_view;
      LinearLayout accountManageView = ViewBindings.findChildViewById(rootView, id);
      if (accountManageView == null) {
        break missingId;
      }

      id = R.id.account_usage_auth_protocol;
      CommonItemView accountUsageAuthProtocol = ViewBindings.findChildViewById(rootView, id);
      if (accountUsageAuthProtocol == null) {
        break missingId;
      }

      id = R.id.attentionCUCiv;
      CommonItemView attentionCucItem = ViewBindings.findChildViewById(rootView, id);
      if (attentionCucItem == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.certification_item;
      CommonItemView certificationItem = ViewBindings.findChildViewById(rootView, id);
      if (certificationItem == null) {
        break missingId;
      }

      id = R.id.game_image_item;
      CommonItemView gameImageItem = ViewBindings.findChildViewById(rootView, id);
      if (gameImageItem == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_black_list;
      View layoutBlackList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackList == null) {
        break missingId;
      }
      // Included layouts are first found as plain Views and then converted: after the null check
      // the view goes to IncludeLayoutItemBinding.bind. The resulting binding, not the View, is
      // what reaches the constructor.
      IncludeLayoutItemBinding binding_layoutBlackList = IncludeLayoutItemBinding.bind(layoutBlackList);

      id = R.id.layout_cancel_account;
      View layoutCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelAccount == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutCancelAccount = IncludeLayoutItemBinding.bind(layoutCancelAccount);

      id = R.id.layout_clear_cache;
      View layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutClearCache = IncludeLayoutItemBinding.bind(layoutClearCache);

      id = R.id.layout_common_problem;
      View layoutCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonProblem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutCommonProblem = IncludeLayoutItemBinding.bind(layoutCommonProblem);

      id = R.id.layout_environment_switch;
      View layoutEnvironmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnvironmentSwitch == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutEnvironmentSwitch = IncludeLayoutItemBinding.bind(layoutEnvironmentSwitch);

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_log_share;
      View layoutLogShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogShare == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutLogShare = IncludeLayoutItemBinding.bind(layoutLogShare);

      id = R.id.layout_setting_live_protocol;
      CommonItemView layoutSettingLiveProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingLiveProtocol == null) {
        break missingId;
      }

      id = R.id.layout_setting_permission;
      View layoutSettingPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPermission == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutSettingPermission = IncludeLayoutItemBinding.bind(layoutSettingPermission);

      id = R.id.layout_setting_privacy;
      CommonItemView layoutSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_setting_teenager;
      CommonItemView layoutSettingTeenager = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingTeenager == null) {
        break missingId;
      }

      id = R.id.layout_user_phone;
      View layoutUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPhone == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutUserPhone = IncludeLayoutItemBinding.bind(layoutUserPhone);

      id = R.id.layout_user_privacy;
      CommonItemView layoutUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_user_protocol;
      View layoutUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProtocol == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutUserProtocol = IncludeLayoutItemBinding.bind(layoutUserProtocol);

      id = R.id.layout_we_chat;
      View layoutWeChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeChat == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_layoutWeChat = IncludeLayoutItemBinding.bind(layoutWeChat);

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mine_organization;
      CommonItemView mineOrganization = ViewBindings.findChildViewById(rootView, id);
      if (mineOrganization == null) {
        break missingId;
      }

      id = R.id.notice_setting;
      CommonItemView noticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (noticeSetting == null) {
        break missingId;
      }

      id = R.id.sdk_share_list;
      CommonItemView sdkShareList = ViewBindings.findChildViewById(rootView, id);
      if (sdkShareList == null) {
        break missingId;
      }

      id = R.id.settingPrivacyView;
      CommonItemView settingPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyView == null) {
        break missingId;
      }

      id = R.id.switchLanguageLayout;
      View switchLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageLayout == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_switchLanguageLayout = IncludeLayoutItemBinding.bind(switchLanguageLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar include is wrapped in TitleBarBinding the same way the item rows are wrapped
      // in IncludeLayoutItemBinding.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_app_rating;
      CommonItemView tvAppRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRating == null) {
        break missingId;
      }

      id = R.id.tv_quit_login;
      CommonItemView tvQuitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitLogin == null) {
        break missingId;
      }

      id = R.id.txtCydaZa;
      CommonItemView txtCydaZa = ViewBindings.findChildViewById(rootView, id);
      if (txtCydaZa == null) {
        break missingId;
      }

      id = R.id.user_info_collection;
      CommonItemView userInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCollection == null) {
        break missingId;
      }

      // Reached only after all 34 child lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, for example when bind is called on the wrong view.
      return new SettingsActivityBinding((ConstraintLayout) rootView, acceptRecommendSwitch,
          accountManageView, accountUsageAuthProtocol, attentionCucItem, avatarIv,
          certificationItem, gameImageItem, ivNext, binding_layoutBlackList,
          binding_layoutCancelAccount, binding_layoutClearCache, binding_layoutCommonProblem,
          binding_layoutEnvironmentSwitch, layoutItem, binding_layoutLogShare,
          layoutSettingLiveProtocol, binding_layoutSettingPermission, layoutSettingPrivacy,
          layoutSettingTeenager, binding_layoutUserPhone, layoutUserPrivacy,
          binding_layoutUserProtocol, binding_layoutWeChat, loadView, mineOrganization,
          noticeSetting, sdkShareList, settingPrivacyView, binding_switchLanguageLayout,
          binding_titleBar, tvAppRating, tvQuitLogin, txtCydaZa, userInfoCollection);
    }
    // Example: if every view up to iv_next is present but layout_black_list is missing, id equals
    // R.id.layout_black_list here. The message then reads "Missing required view with ID: "
    // followed by that resource's full name, such as <package>:id/layout_black_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
