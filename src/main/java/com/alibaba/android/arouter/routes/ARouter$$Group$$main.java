/*
 * Registers the main group's routes. loadInto adds one entry per screen to the router's shared map
 * from path key to RouteMeta, and every entry is an ACTIVITY route with no parameter types,
 * priority -1 and extra Integer.MIN_VALUE. Navigation by a path whose first segment is main
 * reaches these entries, and the match is on the exact key string, including its case and every
 * slash.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.welratro.ui.WelraTroCarouselActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroCreateProgressActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroHomeActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroSelectActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroSettingActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroTagActivity;
import cn.lannenia.peanut.module.welratro.ui.WelraTroTagEditActivity;
import cn.lannenia.peanut.module.syvavik.ui.SyvaVikActivity;
import cn.lannenia.peanut.module.home.funny.match.MatchActivity;
import cn.lannenia.peanut.module.homev3.recommend.ui.hot.HotRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.attention.FansAttentionActivity;
import cn.lannenia.peanut.module.user.attention.SlideCardVisitorsActivity;
import cn.lannenia.peanut.module.user.fendetix.ui.FendeTixListActivity;
import cn.lannenia.peanut.module.user.fangroupv2.ui.FendeTixListV2Activity;
import cn.lannenia.peanut.module.user.noble.ui.NobleSettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;
import cn.lannenia.peanut.module.home.slidecard.ui.SlideCardVideoActivity;
import cn.lannenia.peanut.module.qchat.ui.NotAddStarActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatAddStarUserListActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelDetailsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatCreateStarActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarChannelNoticeListActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarIdentityGroupsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarIdentityGroupsUserActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarPermissionsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarPrivacyActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarUserIdentityGroupsListActivity;
import cn.lannenia.peanut.module.qchat.ui.ShareFriendListActivity;
import cn.lannenia.peanut.module.qchat.ui.ShareUserListActivity;
import cn.lannenia.peanut.module.qchat.ui.StarUserListActivity;

public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Only adds to the map it is given and reads nothing back. Map.put on a key that is already
   * present replaces its target, so each key below must stay unique within the router's map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The ai_avatar keys share a prefix but are separate routes. A lookup never falls back to a
    // shorter key, so "/main/ai_avatar" on its own matches no entry added here.
    atlas.put("/main/ai_avatar_carousel", RouteMeta.build(RouteType.ACTIVITY, WelraTroCarouselActivity.class, "/main/ai_avatar_carousel", "main", null, -1, Integer.MIN_VALUE));
    // The key says "create" but the target is WelraTroSettingActivity. Routes are matched by key
    // alone, so renaming the class leaves callers working, while renaming the key breaks every
    // caller that passes the old path.
    atlas.put("/main/ai_avatar_create", RouteMeta.build(RouteType.ACTIVITY, WelraTroSettingActivity.class, "/main/ai_avatar_create", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ai_avatar_create_progress", RouteMeta.build(RouteType.ACTIVITY, WelraTroCreateProgressActivity.class, "/main/ai_avatar_create_progress", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ai_avatar_home", RouteMeta.build(RouteType.ACTIVITY, WelraTroHomeActivity.class, "/main/ai_avatar_home", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ai_avatar_img_select", RouteMeta.build(RouteType.ACTIVITY, WelraTroSelectActivity.class, "/main/ai_avatar_img_select", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ai_avatar_tag", RouteMeta.build(RouteType.ACTIVITY, WelraTroTagActivity.class, "/main/ai_avatar_tag", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ai_avatar_tag_edit", RouteMeta.build(RouteType.ACTIVITY, WelraTroTagEditActivity.class, "/main/ai_avatar_tag_edit", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/crush_call", RouteMeta.build(RouteType.ACTIVITY, SyvaVikActivity.class, "/main/crush_call", "main", null, -1, Integer.MIN_VALUE));
    // Two fan group screens coexist. "/main/fan_group_list" opens FendeTixListActivity, and
    // "/main/fan_group_list_v2" opens FendeTixListV2Activity from a different package. Each caller
    // picks one by the key it passes, and this map does no switching between them.
    atlas.put("/main/fan_group_list", RouteMeta.build(RouteType.ACTIVITY, FendeTixListActivity.class, "/main/fan_group_list", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/fan_group_list_v2", RouteMeta.build(RouteType.ACTIVITY, FendeTixListV2Activity.class, "/main/fan_group_list_v2", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/fans_attentions", RouteMeta.build(RouteType.ACTIVITY, FansAttentionActivity.class, "/main/fans_attentions", "main", null, -1, Integer.MIN_VALUE));
    // Nested segments such as hot/room_list stay inside the main group because only the first
    // segment picks the group. The rest is just part of the key.
    atlas.put("/main/hot/room_list", RouteMeta.build(RouteType.ACTIVITY, HotRoomActivity.class, "/main/hot/room_list", "main", null, -1, Integer.MIN_VALUE));
    // MainActivity is reached through "/main/main": the first main is the group and the second is
    // the route name within it.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/match", RouteMeta.build(RouteType.ACTIVITY, MatchActivity.class, "/main/match", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/noble_setting", RouteMeta.build(RouteType.ACTIVITY, NobleSettingActivity.class, "/main/noble_setting", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/slide_card_visitors", RouteMeta.build(RouteType.ACTIVITY, SlideCardVisitorsActivity.class, "/main/slide_card_visitors", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main//slide_card_video", RouteMeta.build(RouteType.ACTIVITY, SlideCardVideoActivity.class, "/main//slide_card_video", "main", null, -1, Integer.MIN_VALUE));
    // In this group, upper-case keys keep their case in the RouteMeta path as well, so key and
    // stored path are the same string. Callers must still match the case exactly.
    atlas.put("/main/CHANNEL_DETAILS", RouteMeta.build(RouteType.ACTIVITY, QChatChannelDetailsActivity.class, "/main/CHANNEL_DETAILS", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/CREATE_STAR", RouteMeta.build(RouteType.ACTIVITY, QChatCreateStarActivity.class, "/main/CREATE_STAR", "main", null, -1, Integer.MIN_VALUE));
    // The Q_CHAT_ entries and the bare STAR_ and SHARE_ entries around them all target classes in
    // the same qchat package. The key prefix plays no part in grouping; the group comes only from
    // /main.
    atlas.put("/main/Q_CHAT_ADD_STAR_USER", RouteMeta.build(RouteType.ACTIVITY, QChatAddStarUserListActivity.class, "/main/Q_CHAT_ADD_STAR_USER", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/Q_CHAT_CHANNEL", RouteMeta.build(RouteType.ACTIVITY, QChatChannelActivity.class, "/main/Q_CHAT_CHANNEL", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/Q_CHAT_STAR_CHANNEL_NOTICE", RouteMeta.build(RouteType.ACTIVITY, QChatStarChannelNoticeListActivity.class, "/main/Q_CHAT_STAR_CHANNEL_NOTICE", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER", RouteMeta.build(RouteType.ACTIVITY, QChatStarIdentityGroupsUserActivity.class, "/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS", RouteMeta.build(RouteType.ACTIVITY, QChatStarUserIdentityGroupsListActivity.class, "/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SHARE_FRIEND_LIST", RouteMeta.build(RouteType.ACTIVITY, ShareFriendListActivity.class, "/main/SHARE_FRIEND_LIST", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SHARE_USER_LIST", RouteMeta.build(RouteType.ACTIVITY, ShareUserListActivity.class, "/main/SHARE_USER_LIST", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/STAR_IDENTITY_GROUPS", RouteMeta.build(RouteType.ACTIVITY, QChatStarIdentityGroupsActivity.class, "/main/STAR_IDENTITY_GROUPS", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/STAR_PERMISSIONS", RouteMeta.build(RouteType.ACTIVITY, QChatStarPermissionsActivity.class, "/main/STAR_PERMISSIONS", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/STAR_PRIVACY", RouteMeta.build(RouteType.ACTIVITY, QChatStarPrivacyActivity.class, "/main/STAR_PRIVACY", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/STAR_USER_LIST", RouteMeta.build(RouteType.ACTIVITY, StarUserListActivity.class, "/main/STAR_USER_LIST", "main", null, -1, Integer.MIN_VALUE));
    // This key is lower-case while its neighbours are upper-case. Matching is case-sensitive, so
    // "/main/NOT_ADD_STAR" would not find NotAddStarActivity.
    atlas.put("/main/not_add_star", RouteMeta.build(RouteType.ACTIVITY, NotAddStarActivity.class, "/main/not_add_star", "main", null, -1, Integer.MIN_VALUE));
  }
}
