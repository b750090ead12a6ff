package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.game.ZegoGameActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "thirdGame" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$thirdGame implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/thirdGame/h5", RouteMeta.build(RouteType.ACTIVITY, ZegoGameActivity.class, "/thirdGame/h5", "thirdGame", null, -1, Integer.MIN_VALUE));
  }
}
