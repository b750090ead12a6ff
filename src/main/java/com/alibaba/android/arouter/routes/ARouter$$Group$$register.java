package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.register.UserProfileCompleteActivity;
import cn.lannenia.peanut.module.register.UserRegisterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "register" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$register implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/register/complete", RouteMeta.build(RouteType.ACTIVITY, UserProfileCompleteActivity.class, "/register/complete", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/register", RouteMeta.build(RouteType.ACTIVITY, UserRegisterActivity.class, "/register/register", "register", null, -1, Integer.MIN_VALUE));
  }
}
