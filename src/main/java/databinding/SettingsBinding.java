/*
 * Binds the settings page layout to 28 typed fields. Ten of them are nested bindings for included
 * layouts: one title bar and nine shared item rows. Twelve are CommonItemView rows, three are
 * SwitchCompat toggles, and the rest are an avatar image, an account container and a loading view.
 * bind walks the ids in a fixed order, and each included layout's root is passed to its own
 * binding class as soon as it is found. Any absent id ends the walk with a NullPointerException,
 * and the binding keeps no state besides the final references it was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import app.ui.binding.IncludeLayoutItemBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.CommonItemView;

/**
 * Typed references to the views of R.layout.settings, the settings page. Every field is non-null
 * once bind returns.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the settings layout, kept as a FrameLayout and exposed by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * A binding of the included title bar, built in bind from the view with id title_bar.
   */
  @NonNull
  public final TitleBarBinding titleBar;
  @NonNull
  public final ImageView avatarImage;
  /**
   * One of nine IncludeLayoutItemBinding fields. Each wraps a separate include of the same item
   * layout, so each holds its own child views.
   */
  @NonNull
  public final IncludeLayoutItemBinding accountSecurityItem;
  @NonNull
  public final IncludeLayoutItemBinding wechatItem;
  @NonNull
  public final LinearLayout accountManageView;
  /**
   * Custom row views found directly by id, with no nested binding.
   */
  @NonNull
  public final CommonItemView certificationItem;
  @NonNull
  public final IncludeLayoutItemBinding userAgreementItem;
  @NonNull
  public final CommonItemView layoutUserPrivacy;
  @NonNull
  public final CommonItemView userInfoCollection;
  @NonNull
  public final CommonItemView sdkShareList;
  @NonNull
  public final CommonItemView layoutSettingLiveProtocol;
  @NonNull
  public final CommonItemView noticeSetting;
  @NonNull
  public final CommonItemView layoutSettingPrivacy;
  @NonNull
  public final IncludeLayoutItemBinding permissionItem;
  @NonNull
  public final CommonItemView layoutSettingTeenager;
  @NonNull
  public final IncludeLayoutItemBinding languageItem;
  @NonNull
  public final IncludeLayoutItemBinding blacklistItem;
  /**
   * The three SwitchCompat toggles are plain views. Their checked state is read and written on
   * these fields directly.
   */
  @NonNull
  public final SwitchCompat noDisturbSwitch;
  @NonNull
  public final SwitchCompat highlightSwitch;
  @NonNull
  public final SwitchCompat showFansSwitch;
  @NonNull
  public final CommonItemView mineOrganization;
  @NonNull
  public final IncludeLayoutItemBinding qaItem;
  @NonNull
  public final IncludeLayoutItemBinding clearCacheItem;
  @NonNull
  public final CommonItemView checkUpdateItem;
  @NonNull
  public final CommonItemView settingEntry;
  @NonNull
  public final IncludeLayoutItemBinding cancelAccountItem;
  @NonNull
  public final CommonItemView tvQuitLogin;
  @NonNull
  public final LoadingView loadingView;
  /**
   * Parameters follow field order, and bind passes arguments in the same order. Several neighbours
   * share a type, for example wechatItem and accountSecurityItem, so swapping two of them still
   * compiles but puts the wrong view in the field.
   */
  private SettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarBinding titleBar,
      @NonNull ImageView avatarImage,
      @NonNull IncludeLayoutItemBinding accountSecurityItem,
      @NonNull IncludeLayoutItemBinding wechatItem,
      @NonNull LinearLayout accountManageView,
      @NonNull CommonItemView certificationItem,
      @NonNull IncludeLayoutItemBinding userAgreementItem,
      @NonNull CommonItemView layoutUserPrivacy,
      @NonNull CommonItemView userInfoCollection,
      @NonNull CommonItemView sdkShareList,
      @NonNull CommonItemView layoutSettingLiveProtocol,
      @NonNull CommonItemView noticeSetting,
      @NonNull CommonItemView layoutSettingPrivacy,
      @NonNull IncludeLayoutItemBinding permissionItem,
      @NonNull CommonItemView layoutSettingTeenager,
      @NonNull IncludeLayoutItemBinding languageItem,
      @NonNull IncludeLayoutItemBinding blacklistItem,
      @NonNull SwitchCompat noDisturbSwitch,
      @NonNull SwitchCompat highlightSwitch,
      @NonNull SwitchCompat showFansSwitch,
      @NonNull CommonItemView mineOrganization,
      @NonNull IncludeLayoutItemBinding qaItem,
      @NonNull IncludeLayoutItemBinding clearCacheItem,
      @NonNull CommonItemView checkUpdateItem,
      @NonNull CommonItemView settingEntry,
      @NonNull IncludeLayoutItemBinding cancelAccountItem,
      @NonNull CommonItemView tvQuitLogin,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.avatarImage = avatarImage;
    this.accountSecurityItem = accountSecurityItem;
    this.wechatItem = wechatItem;
    this.accountManageView = accountManageView;
    this.certificationItem = certificationItem;
    this.userAgreementItem = userAgreementItem;
    this.layoutUserPrivacy = layoutUserPrivacy;
    this.userInfoCollection = userInfoCollection;
    this.sdkShareList = sdkShareList;
    this.layoutSettingLiveProtocol = layoutSettingLiveProtocol;
    this.noticeSetting = noticeSetting;
    this.layoutSettingPrivacy = layoutSettingPrivacy;
    this.permissionItem = permissionItem;
    this.layoutSettingTeenager = layoutSettingTeenager;
    this.languageItem = languageItem;
    this.blacklistItem = blacklistItem;
    this.noDisturbSwitch = noDisturbSwitch;
    this.highlightSwitch = highlightSwitch;
    this.showFansSwitch = showFansSwitch;
    this.mineOrganization = mineOrganization;
    this.qaItem = qaItem;
    this.clearCacheItem = clearCacheItem;
    this.checkUpdateItem = checkUpdateItem;
    this.settingEntry = settingEntry;
    this.cancelAccountItem = cancelAccountItem;
    this.tvQuitLogin = tvQuitLogin;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The addView below attaches on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // The title bar include is found as a plain View under the include's id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found root is handed to TitleBarBinding.bind, and the returned binding is what the
      // title bar field stores.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.account_security_item;
      // Included item rows follow the same two steps: find the include root by its id, then bind
      // it with IncludeLayoutItemBinding.bind.
      View accountSecurityItem = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_accountSecurityItem = IncludeLayoutItemBinding.bind(accountSecurityItem);

      id = R.id.wechat_item;
      View wechatItem = ViewBindings.findChildViewById(rootView, id);
      if (wechatItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_wechatItem = IncludeLayoutItemBinding.bind(wechatItem);

      id = R.id.account_manage_view;
      // Typed lookups cast the found view at the assignment. A view of another class under this id
      // throws ClassCastException here instead of breaking out.
      LinearLayout accountManageView = ViewBindings.findChildViewById(rootView, id);
      if (accountManageView == null) {
        break missingId;
      }

      id = R.id.certification_item;
      CommonItemView certificationItem = ViewBindings.findChildViewById(rootView, id);
      if (certificationItem == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      View userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_userAgreementItem = IncludeLayoutItemBinding.bind(userAgreementItem);

      id = R.id.layout_user_privacy;
      CommonItemView layoutUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPrivacy == null) {
        break missingId;
      }

      id = R.id.user_info_collection;
      CommonItemView userInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCollection == null) {
        break missingId;
      }

      id = R.id.sdk_share_list;
      CommonItemView sdkShareList = ViewBindings.findChildViewById(rootView, id);
      if (sdkShareList == null) {
        break missingId;
      }

      id = R.id.layout_setting_live_protocol;
      CommonItemView layoutSettingLiveProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingLiveProtocol == null) {
        break missingId;
      }

      id = R.id.notice_setting;
      CommonItemView noticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (noticeSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_privacy;
      CommonItemView layoutSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.permission_item;
      View permissionItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_permissionItem = IncludeLayoutItemBinding.bind(permissionItem);

      id = R.id.layout_setting_teenager;
      CommonItemView layoutSettingTeenager = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingTeenager == null) {
        break missingId;
      }

      id = R.id.language_item;
      View languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_languageItem = IncludeLayoutItemBinding.bind(languageItem);

      id = R.id.blacklist_item;
      View blacklistItem = ViewBindings.findChildViewById(rootView, id);
      if (blacklistItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_blacklistItem = IncludeLayoutItemBinding.bind(blacklistItem);

      // Switches are looked up straight from the root. A null stops the walk and reports
      // no_disturb_switch.
      id = R.id.no_disturb_switch;
      SwitchCompat noDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.highlight_switch;
      SwitchCompat highlightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (highlightSwitch == null) {
        break missingId;
      }

      id = R.id.show_fans_switch;
      SwitchCompat showFansSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFansSwitch == null) {
        break missingId;
      }

      id = R.id.mine_organization;
      CommonItemView mineOrganization = ViewBindings.findChildViewById(rootView, id);
      if (mineOrganization == null) {
        break missingId;
      }

      // The qa, clear_cache and cancel_account include rows are bound the same way as the earlier
      // include rows.
      id = R.id.qa_item;
      View qaItem = ViewBindings.findChildViewById(rootView, id);
      if (qaItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_qaItem = IncludeLayoutItemBinding.bind(qaItem);

      id = R.id.clear_cache_item;
      View clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_clearCacheItem = IncludeLayoutItemBinding.bind(clearCacheItem);

      id = R.id.check_update_item;
      CommonItemView checkUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateItem == null) {
        break missingId;
      }

      id = R.id.setting_entry;
      CommonItemView settingEntry = ViewBindings.findChildViewById(rootView, id);
      if (settingEntry == null) {
        break missingId;
      }

      id = R.id.cancel_account_item;
      View cancelAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountItem == null) {
        break missingId;
      }
      IncludeLayoutItemBinding binding_cancelAccountItem = IncludeLayoutItemBinding.bind(cancelAccountItem);

      id = R.id.tv_quit_login;
      CommonItemView tvQuitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitLogin == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means all 28 ids were found.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown
      // after every lookup has succeeded.
      return new SettingsBinding((FrameLayout) rootView, binding_titleBar, avatarImage, binding_accountSecurityItem, binding_wechatItem, accountManageView, certificationItem, binding_userAgreementItem, layoutUserPrivacy, userInfoCollection, sdkShareList, layoutSettingLiveProtocol, noticeSetting, layoutSettingPrivacy, binding_permissionItem, layoutSettingTeenager, binding_languageItem, binding_blacklistItem, noDisturbSwitch, highlightSwitch, showFansSwitch, mineOrganization, binding_qaItem, binding_clearCacheItem, checkUpdateItem, settingEntry, binding_cancelAccountItem, tvQuitLogin, loadingView);
    }
    // id holds the first missing view's id, and its resource name, of the form package:id/name, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
