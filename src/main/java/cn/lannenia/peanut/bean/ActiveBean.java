/*
 * Holds the payload of an activity listing: an optional list of banners and the ad activity
 * categories, read from their JSON keys.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveBean {
    @Nullable
    public List<BannerBean> ad_activity_list;

    @SerializedName("ad_activity_categories")
    public List<AdActivityCategoryItem> adActivityCategories;
}
