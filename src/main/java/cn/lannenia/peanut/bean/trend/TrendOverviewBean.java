/*
 * Holds the square's first screen as public fields with no logic; the nested TreeHoleInfo has only
 * a scheme.
 */
package cn.lannenia.peanut.bean.trend;

import java.util.List;

/**
 * 动态广场首屏：第一页动态（feeds）、顶部话题（topics）、树洞入口（tree_hole_info）
 * 和成片生成的通知（tordeVelNotify）。广场的第一页也按这个结构缓存。
 */
public class TrendOverviewBean {
    public TrendListBean<TrendListInfoBean> feeds;
    public List<TopicsBean> topics;
    public TreeHoleInfo tree_hole_info;
    public TrendOverviewTordeVelNotify tordeVelNotify;

    /**
     * 树洞入口
     */
    public static class TreeHoleInfo {
        public String scheme;
    }
}
