/*
 * Bundles the parts of the Mine page. Every part is @Nullable, so any of them may be missing and
 * callers must check before use.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * "我的"页: 顶部的用户信息(schema), 功能入口(items), 广告位(ad_list), 联盟入口和发现入口(finders)
 */
public class MineTabBean {
    @Nullable
    public UserInfo schema;
    @Nullable
    public List<UserTabItem> items;
    @Nullable
    public List<BannerBean> ad_list;
    @Nullable
    public AllianceEntranceBean alliance_entrance;
    @Nullable
    public List<UserTabItem> finders;
}
