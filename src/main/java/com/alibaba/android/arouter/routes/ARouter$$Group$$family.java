/*
 * Fills the map it is handed with the six family pages, so each of these paths resolves to its
 * Activity class. Each entry repeats its key as its path and names "family" as its group.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.family.ui.CreateFamilyActivity;
import cn.lannenia.peanut.module.family.ui.CreateFamilySuccessActivity;
import cn.lannenia.peanut.module.family.ui.FamilyApplyRecordActivity;
import cn.lannenia.peanut.module.family.ui.FamilyListActivity;
import cn.lannenia.peanut.module.family.ui.FamilyMemberListActivity;
import cn.lannenia.peanut.module.family.ui.FamilyMyJoinListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "family" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$family implements IRouteGroup {
  /**
   * Only adds to the map: a key already present is overwritten and nothing is removed, so calling
   * it again changes nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/family/apply_record", RouteMeta.build(RouteType.ACTIVITY, FamilyApplyRecordActivity.class, "/family/apply_record", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/create", RouteMeta.build(RouteType.ACTIVITY, CreateFamilyActivity.class, "/family/create", "family", null, -1, Integer.MIN_VALUE));
    // Keys are matched whole, so "/family/create" does not also answer for
    // "/family/create_success".
    atlas.put("/family/create_success", RouteMeta.build(RouteType.ACTIVITY, CreateFamilySuccessActivity.class, "/family/create_success", "family", null, -1, Integer.MIN_VALUE));
    // "/family/list_member" opens FamilyListActivity, while "/family/member_list" opens
    // FamilyMemberListActivity; swapping the two words opens the other page.
    atlas.put("/family/list_member", RouteMeta.build(RouteType.ACTIVITY, FamilyListActivity.class, "/family/list_member", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/member_list", RouteMeta.build(RouteType.ACTIVITY, FamilyMemberListActivity.class, "/family/member_list", "family", null, -1, Integer.MIN_VALUE));
    atlas.put("/family/my_join_list", RouteMeta.build(RouteType.ACTIVITY, FamilyMyJoinListActivity.class, "/family/my_join_list", "family", null, -1, Integer.MIN_VALUE));
  }
}
