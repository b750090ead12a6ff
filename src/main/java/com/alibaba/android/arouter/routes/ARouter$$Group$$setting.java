/*
 * Fills the map it is handed with the nine setting pages, from the blacklist to the recharge and
 * avatar screens and two media viewers. Each is keyed by its full path with "setting" as its
 * group, so a lookup by path yields the Activity class to open.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.SettingPrivacyActivity;
import cn.lannenia.peanut.module.user.BlacklistActivity;
import cn.lannenia.peanut.module.user.SelectAvatarActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.peanut.module.user.cancel.CancelAccountActivity;
import cn.lannenia.peanut.module.user.messageset.ui.MessageHintSetActivity;
import cn.lannenia.peanut.module.user.recharge.RechargeActivity;
import cn.lannenia.peanut.view.photoview.ImageViewer;
import cn.lannenia.peanut.view.photoview.TrendImageViewer;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "setting" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  /**
   * Only puts: an existing key with the same path is overwritten, and all other entries are kept.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/blacklist", RouteMeta.build(RouteType.ACTIVITY, BlacklistActivity.class, "/setting/blacklist", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/cancel_account", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/setting/cancel_account", "setting", null, -1, Integer.MIN_VALUE));
    // Keys are whole paths, so "/setting/media_viewer" and "/setting/media_viewer/trend" are two
    // routes, to ImageViewer and TrendImageViewer; the shorter one is not a prefix match for the
    // longer.
    atlas.put("/setting/media_viewer", RouteMeta.build(RouteType.ACTIVITY, ImageViewer.class, "/setting/media_viewer", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/media_viewer/trend", RouteMeta.build(RouteType.ACTIVITY, TrendImageViewer.class, "/setting/media_viewer/trend", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/message/set", RouteMeta.build(RouteType.ACTIVITY, MessageHintSetActivity.class, "/setting/message/set", "setting", null, -1, Integer.MIN_VALUE));
    // SettingPrivacyActivity sits outside the user module package, yet the path alone puts it in
    // this group.
    atlas.put("/setting/privacy", RouteMeta.build(RouteType.ACTIVITY, SettingPrivacyActivity.class, "/setting/privacy", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/setting/recharge", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/select_avatar", RouteMeta.build(RouteType.ACTIVITY, SelectAvatarActivity.class, "/setting/select_avatar", "setting", null, -1, Integer.MIN_VALUE));
    // The path repeats the group name, as in "/setting/setting"; both segments are needed for the
    // key to match.
    atlas.put("/setting/setting", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/setting/setting", "setting", null, -1, Integer.MIN_VALUE));
  }
}
