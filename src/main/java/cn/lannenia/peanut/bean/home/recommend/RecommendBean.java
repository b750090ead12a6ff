/*
 * Carries the home recommend response as parsed JSON. modes, ad_list and feeds are read through
 * getters, while autoJoinInfo and new_comer_package are public fields. autoJoinInfo uses
 * SerializedName so its Java name can differ from the auto_join_info key.
 */
package cn.lannenia.peanut.bean.home.recommend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.NewComerPackage;
import cn.lannenia.peanut.bean.home.makefriend.RoomBean;

/**
 * 首页推荐（api/auth/home/recommend）：房间模式、广告位、推荐房间的第一页，以及服务端要求自动进入的房间和
 * 新人礼包。
 */
public class RecommendBean {
    private List<String> modes;
    private List<BannerBean> ad_list;
    private BasePageBean<RoomBean> feeds;
    @SerializedName("auto_join_info")
    public AutoJoinInfo autoJoinInfo;
    public NewComerPackage new_comer_package;

    public List<String> getModes() {
        return modes;
    }

    public List<BannerBean> getAd_list() {
        return ad_list;
    }

    public BasePageBean<RoomBean> getFeeds() {
        return feeds;
    }

    /**
     * The room the server asks the home page to enter on its own.
     */
    public static class AutoJoinInfo {
        /**
         * switchSource is filled from the switch_source key. Both fields keep 0 or null when the
         * nested object lacks them.
         */
        public long voice_room_id;
        @SerializedName("switch_source")
        public String switchSource;
    }
}
