package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.club.ui.VipClubActivity;
import cn.lannenia.peanut.module.setting.ui.vip.CUCydaZaActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "vip" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$vip implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vip/club", RouteMeta.build(RouteType.ACTIVITY, VipClubActivity.class, "/vip/club", "vip", null, -1, Integer.MIN_VALUE));
    atlas.put("/vip/setting", RouteMeta.build(RouteType.ACTIVITY, CUCydaZaActivity.class, "/vip/setting", "vip", null, -1, Integer.MIN_VALUE));
  }
}
