/*
 * Holds one page of a post list as public fields; T is the item type, so one page shape serves
 * different lists, and timestamp is a boxed Long that can be null.
 */
package cn.lannenia.peanut.bean.trend;

import androidx.annotation.Keep;

import java.util.List;

import cn.lannenia.peanut.bean.BannerBean;

/**
 * 动态列表的一页：分页信息、本页的动态（content）和穿插在列表里的广告（ad_list）。
 * timestamp 是这一页的时间戳，加载下一页时带上。
 */
@Keep
public class TrendListBean<T> {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    public Long timestamp;
    public boolean has_next;
    public int update_num;
    public List<T> content;
    public List<BannerBean> ad_list;
}
