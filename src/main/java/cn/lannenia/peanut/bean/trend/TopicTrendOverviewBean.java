/*
 * Holds the topic page's first screen as three public fields with no methods or logic.
 */
package cn.lannenia.peanut.bean.trend;

import java.util.List;

import cn.lannenia.peanut.bean.CommonTabItem;

/**
 * 话题页首屏：话题信息（topic）、分栏（tabs）和当前分栏的第一页动态（feeds）
 */
public class TopicTrendOverviewBean {
    public TopicInfoBean topic;
    public List<CommonTabItem> tabs;
    public TrendListBean<TrendListInfoBean> feeds;
}
