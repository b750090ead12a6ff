/*
 * Fills the map it is handed with the six tree_hole pages. Each is keyed by its full path with
 * "tree_hole" as its group, so a lookup by path yields the Activity class to open.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.draveno.ui.DraveNoDetailAct;
import cn.lannenia.peanut.module.draveno.ui.DraveNoHomeActivity;
import cn.lannenia.peanut.module.draveno.ui.DraveNoListActivity;
import cn.lannenia.peanut.module.draveno.ui.DraveNoMineActivity;
import cn.lannenia.peanut.module.draveno.ui.DraveNoNoticeActivity;
import cn.lannenia.peanut.module.draveno.ui.DraveNoPostAct;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "tree_hole" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$tree_hole implements IRouteGroup {
  /**
   * Each put overwrites an entry with the same key; no other entry is touched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The detail and post routes point at classes ending in Act rather than Activity; the names
    // are used as they stand.
    atlas.put("/tree_hole/detail", RouteMeta.build(RouteType.ACTIVITY, DraveNoDetailAct.class, "/tree_hole/detail", "tree_hole", null, -1, Integer.MIN_VALUE));
    atlas.put("/tree_hole/home", RouteMeta.build(RouteType.ACTIVITY, DraveNoHomeActivity.class, "/tree_hole/home", "tree_hole", null, -1, Integer.MIN_VALUE));
    atlas.put("/tree_hole/list", RouteMeta.build(RouteType.ACTIVITY, DraveNoListActivity.class, "/tree_hole/list", "tree_hole", null, -1, Integer.MIN_VALUE));
    atlas.put("/tree_hole/mine", RouteMeta.build(RouteType.ACTIVITY, DraveNoMineActivity.class, "/tree_hole/mine", "tree_hole", null, -1, Integer.MIN_VALUE));
    // "/tree_hole/mine" and "/tree_hole/mine_notice" are separate whole keys, opening
    // DraveNoMineActivity and DraveNoNoticeActivity.
    atlas.put("/tree_hole/mine_notice", RouteMeta.build(RouteType.ACTIVITY, DraveNoNoticeActivity.class, "/tree_hole/mine_notice", "tree_hole", null, -1, Integer.MIN_VALUE));
    atlas.put("/tree_hole/post", RouteMeta.build(RouteType.ACTIVITY, DraveNoPostAct.class, "/tree_hole/post", "tree_hole", null, -1, Integer.MIN_VALUE));
  }
}
