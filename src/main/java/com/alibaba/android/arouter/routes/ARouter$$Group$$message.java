/*
 * Fills the map it is handed with the six message pages. Each is keyed by its full path and points
 * at the Activity class that opens for it, with "message" as every entry's group.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.message.ui.SystemMessageActivity;
import cn.lannenia.peanut.module.message.activitycenter.ui.ActivityCenterListActivity;
import cn.lannenia.peanut.module.message.friend.FriendListActivity;
import cn.lannenia.peanut.module.message.smallnote.ui.IssueSmallNoteActivity;
import cn.lannenia.peanut.module.message.ui.InteractiveListActivity;
import cn.lannenia.peanut.module.message.ui.RecentPersonListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "message" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  /**
   * A repeated key would leave only its last put in the map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/activity_center", RouteMeta.build(RouteType.ACTIVITY, ActivityCenterListActivity.class, "/message/activity_center", "message", null, -1, Integer.MIN_VALUE));
    // The third path segment does not make a group of its own; the entry still names "message".
    atlas.put("/message/friend/list", RouteMeta.build(RouteType.ACTIVITY, FriendListActivity.class, "/message/friend/list", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/interactive/list", RouteMeta.build(RouteType.ACTIVITY, InteractiveListActivity.class, "/message/interactive/list", "message", null, -1, Integer.MIN_VALUE));
    // The path word and the class name differ here, so search by either to find this route.
    atlas.put("/message/issue_drifting_bottle", RouteMeta.build(RouteType.ACTIVITY, IssueSmallNoteActivity.class, "/message/issue_drifting_bottle", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/recent_person", RouteMeta.build(RouteType.ACTIVITY, RecentPersonListActivity.class, "/message/recent_person", "message", null, -1, Integer.MIN_VALUE));
    // This class sits in a different package from the other message pages; the group follows the
    // path, not the package.
    atlas.put("/message/system_notice", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/message/system_notice", "message", null, -1, Integer.MIN_VALUE));
  }
}
