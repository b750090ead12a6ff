/*
 * Maps each path of the trend group to the activity class ARouter starts for it. ARouter calls
 * loadInto with its route table when a path of this group is first looked up, and from then on
 * finds each page by its full path string. The pages come from several modules, because the path's
 * first segment, not the class's package, puts a page in this group.
 */
package com.alibaba.android.arouter.routes;

import cn.lannenia.peanut.module.decoration.ui.DecorationCabinActivity;
import cn.lannenia.peanut.module.effect.ui.BeautifyVideoGenerateAct;
import cn.lannenia.peanut.module.effect.ui.BeautifyVideoPageAct;
import cn.lannenia.peanut.module.effect.ui.EffectHomeActivity;
import cn.lannenia.peanut.module.effect.ui.history.EffectHistoryActivity;
import cn.lannenia.peanut.module.tordevel.ui.BeautifyPhotoGenerateAct;
import cn.lannenia.peanut.module.tordevel.ui.BeautifyPhotoPageAct;
import cn.lannenia.peanut.module.tordevel.ui.SelectTextTemplateImageActivity;
import cn.lannenia.peanut.module.tordevel.ui.WriteTextActivity;
import cn.lannenia.peanut.module.trend.ui.MusicTrendDetailListActivity;
import cn.lannenia.peanut.module.trend.ui.TopicTrendListActivity;
import cn.lannenia.peanut.module.trend.ui.TrendDetailActivity;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import cn.lannenia.peanut.module.trend.ui.TrendPraiseListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Registers the "trend" route group, from the @Route paths of its pages, the way the ARouter
 * compiler writes a group; as in the other groups, no entry declares typed parameters, a priority
 * or extra flags.
 */
public class ARouter$$Group$$trend implements IRouteGroup {
  /**
   * Adds fourteen entries. put replaces an earlier value under the same key, so a path listed
   * twice keeps only its last activity.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the third argument are the same path string. A renamed path must change
    // both, or a lookup by key finds a RouteMeta whose path disagrees with it.
    atlas.put("/trend/beautify", RouteMeta.build(RouteType.ACTIVITY, BeautifyPhotoPageAct.class, "/trend/beautify", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/beautify_state", RouteMeta.build(RouteType.ACTIVITY, BeautifyPhotoGenerateAct.class, "/trend/beautify_state", "trend", null, -1, Integer.MIN_VALUE));
    // The fourth argument, "trend", matches the path's first segment, which ARouter takes as the
    // group by default.
    atlas.put("/trend/decoration_cabin", RouteMeta.build(RouteType.ACTIVITY, DecorationCabinActivity.class, "/trend/decoration_cabin", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/effect_history_page", RouteMeta.build(RouteType.ACTIVITY, EffectHistoryActivity.class, "/trend/effect_history_page", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/effect_home_page", RouteMeta.build(RouteType.ACTIVITY, EffectHomeActivity.class, "/trend/effect_home_page", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/effect_video", RouteMeta.build(RouteType.ACTIVITY, BeautifyVideoPageAct.class, "/trend/effect_video", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/effect_video_creating", RouteMeta.build(RouteType.ACTIVITY, BeautifyVideoGenerateAct.class, "/trend/effect_video_creating", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/music_trend_detail_list", RouteMeta.build(RouteType.ACTIVITY, MusicTrendDetailListActivity.class, "/trend/music_trend_detail_list", "trend", null, -1, Integer.MIN_VALUE));
    // RouteType.ACTIVITY in each entry means that navigating to the path starts an Activity of the
    // given class rather than handing back an object.
    atlas.put("/trend/post", RouteMeta.build(RouteType.ACTIVITY, TrendPostActivity.class, "/trend/post", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/praise_user_list", RouteMeta.build(RouteType.ACTIVITY, TrendPraiseListActivity.class, "/trend/praise_user_list", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/select_text_template_image", RouteMeta.build(RouteType.ACTIVITY, SelectTextTemplateImageActivity.class, "/trend/select_text_template_image", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/topic_trend_list", RouteMeta.build(RouteType.ACTIVITY, TopicTrendListActivity.class, "/trend/topic_trend_list", "trend", null, -1, Integer.MIN_VALUE));
    // For example, navigating to "/trend/trend_detail" finds this entry by its key and starts
    // TrendDetailActivity. A path not in this table, such as "/trend/detail", is not found here.
    atlas.put("/trend/trend_detail", RouteMeta.build(RouteType.ACTIVITY, TrendDetailActivity.class, "/trend/trend_detail", "trend", null, -1, Integer.MIN_VALUE));
    atlas.put("/trend/write_text", RouteMeta.build(RouteType.ACTIVITY, WriteTextActivity.class, "/trend/write_text", "trend", null, -1, Integer.MIN_VALUE));
  }
}
