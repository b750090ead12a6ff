/*
 * Registers the chat group's routes. loadInto fills the router's shared map, which goes from path
 * key to RouteMeta, with one entry per screen or dialog class, so a later navigation by path can
 * find the class, its route type and its group. ARouter calls loadInto with that map when a path
 * whose first segment is chat is first requested. After that, lookups match against the map by
 * exact key.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.welratro.ui.WelraTroMineAvatarAct;
import cn.lannenia.peanut.module.cp.ui.CPTelriNexActivity;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExHalfScreenActivity;
import cn.lannenia.peanut.module.message.lantaren.dialog.VoiceImChatDialog;
import cn.lannenia.peanut.module.union.chat.ui.GroupChatActivity;
import cn.lannenia.peanut.module.user.RoomDressUpActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenSetActivity;
import cn.lannenia.peanut.module.lantaren.background.LantaRenBgHistoryActivity;
import cn.lannenia.peanut.module.lantaren.module.creator.LantaRenOpenActivity;
import cn.lannenia.peanut.module.lantaren.module.redpacket.ui.RedPacketDetailActivity;
import cn.lannenia.peanut.module.lantaren.module.redpacket.ui.group.GroupRedPacketDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;
import cn.lannenia.peanut.module.lantaren.UserAuthActivity;
import cn.lannenia.peanut.module.lantaren.rob.ui.RobSongEndActivity;
import cn.lannenia.peanut.module.lantaren.rob.ui.SongStyleSelectActivity;

public class ARouter$$Group$$chat implements IRouteGroup {
  /**
   * The atlas belongs to the caller and is only added to here. Map.put replaces any entry already
   * under the same key, so a key repeated later in this method would silently swap the earlier
   * target for the later one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups use the map key, so callers must pass the upper-case "/chat/CP_SPEED_DATING". The
    // RouteMeta itself stores the lower-case "/chat/cp_speed_dating", and that is what code
    // reading the meta's path gets back.
    atlas.put("/chat/CP_SPEED_DATING", RouteMeta.build(RouteType.ACTIVITY, CPTelriNexActivity.class, "/chat/cp_speed_dating", "chat", null, -1, Integer.MIN_VALUE));
    // The last three arguments are the parameter-type map, the priority and the extra flags. Null
    // means no parameter types are recorded. -1 and Integer.MIN_VALUE are the values the @Route
    // annotation uses when none is set, and every entry in this group uses them.
    atlas.put("/chat/chat_room", RouteMeta.build(RouteType.ACTIVITY, ChatRoomActivity.class, "/chat/chat_room", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/group/red_packet_detail", RouteMeta.build(RouteType.ACTIVITY, GroupRedPacketDetailActivity.class, "/chat/group/red_packet_detail", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/group_chat", RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity.class, "/chat/group_chat", "chat", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route does not start an activity. Navigating to it returns a new instance of the
    // class, so the caller has to show the dialog itself.
    atlas.put("/chat/im/dialog", RouteMeta.build(RouteType.FRAGMENT, VoiceImChatDialog.class, "/chat/im/dialog", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/mine_clone", RouteMeta.build(RouteType.ACTIVITY, WelraTroMineAvatarAct.class, "/chat/mine_clone", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/red_packet_detail", RouteMeta.build(RouteType.ACTIVITY, RedPacketDetailActivity.class, "/chat/red_packet_detail", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/room_dress_up", RouteMeta.build(RouteType.ACTIVITY, RoomDressUpActivity.class, "/chat/room_dress_up", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/single", RouteMeta.build(RouteType.ACTIVITY, SingleChatExActivity.class, "/chat/single", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/single_half", RouteMeta.build(RouteType.ACTIVITY, SingleChatExHalfScreenActivity.class, "/chat/single_half", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/voice_room", RouteMeta.build(RouteType.ACTIVITY, LantaRenActivity.class, "/chat/voice_room", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/voice_room_bg", RouteMeta.build(RouteType.ACTIVITY, LantaRenBgHistoryActivity.class, "/chat/voice_room_bg", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/voice_room_open", RouteMeta.build(RouteType.ACTIVITY, LantaRenOpenActivity.class, "/chat/voice_room_open", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/voice_room_set", RouteMeta.build(RouteType.ACTIVITY, LantaRenSetActivity.class, "/chat/voice_room_set", "chat", null, -1, Integer.MIN_VALUE));
    // Entry order has no effect on lookup because each route is found by its key, so these three
    // can follow the alphabetical run above.
    atlas.put("/chat/rob_song_end", RouteMeta.build(RouteType.ACTIVITY, RobSongEndActivity.class, "/chat/rob_song_end", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/song_style_select", RouteMeta.build(RouteType.ACTIVITY, SongStyleSelectActivity.class, "/chat/song_style_select", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/user_auth", RouteMeta.build(RouteType.ACTIVITY, UserAuthActivity.class, "/chat/user_auth", "chat", null, -1, Integer.MIN_VALUE));
  }
}
