package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.syvavik.ui.MatchRecordActivity;
import cn.lannenia.peanut.module.syvavik.ui.SyvaVikMatchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "crush_call" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$crush_call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/crush_call/match", RouteMeta.build(RouteType.ACTIVITY, SyvaVikMatchActivity.class, "/crush_call/match", "crush_call", null, -1, Integer.MIN_VALUE));
    atlas.put("/crush_call/match_recording", RouteMeta.build(RouteType.ACTIVITY, MatchRecordActivity.class, "/crush_call/match_recording", "crush_call", null, -1, Integer.MIN_VALUE));
  }
}
