package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.lantaren.hotsong.HotSongActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "hi_sing" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$hi_sing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hi_sing/home", RouteMeta.build(RouteType.ACTIVITY, HotSongActivity.class, "/hi_sing/home", "hi_sing", null, -1, Integer.MIN_VALUE));
  }
}
