package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.requestroom.ui.WishHouseAct;
import cn.lannenia.peanut.module.requestroom.ui.WishHouseMatchSuccessActivity;
import cn.lannenia.peanut.module.requestroom.ui.WishHouseNoticeListAct;
import cn.lannenia.peanut.module.requestroom.ui.WishHouseRecordAct;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "wish_house" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$wish_house implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wish_house//message/notice", RouteMeta.build(RouteType.ACTIVITY, WishHouseNoticeListAct.class, "/wish_house//message/notice", "wish_house", null, -1, Integer.MIN_VALUE));
    atlas.put("/wish_house//record", RouteMeta.build(RouteType.ACTIVITY, WishHouseRecordAct.class, "/wish_house//record", "wish_house", null, -1, Integer.MIN_VALUE));
    atlas.put("/wish_house/match/list", RouteMeta.build(RouteType.ACTIVITY, WishHouseMatchSuccessActivity.class, "/wish_house/match/list", "wish_house", null, -1, Integer.MIN_VALUE));
    atlas.put("/wish_house/page", RouteMeta.build(RouteType.ACTIVITY, WishHouseAct.class, "/wish_house/page", "wish_house", null, -1, Integer.MIN_VALUE));
  }
}
