package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.qchat.ui.FindPlanetActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "planet" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$planet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/planet/find", RouteMeta.build(RouteType.ACTIVITY, FindPlanetActivity.class, "/planet/find", "planet", null, -1, Integer.MIN_VALUE));
  }
}
