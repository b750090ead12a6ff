package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.pretty.ValviTraShopActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "pretty" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$pretty implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pretty/num/shop", RouteMeta.build(RouteType.ACTIVITY, ValviTraShopActivity.class, "/pretty/num/shop", "pretty", null, -1, Integer.MIN_VALUE));
  }
}
