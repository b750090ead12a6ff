/*
 * Keeps the same fields as TrendListBean, with TrendListInfoBean fixed as the item type, so a page
 * can go into a Bundle. It is parceled as one Gson JSON string. The companion object named CREATOR
 * is the creator that Parcelable reads from, and createFromParcel builds the page from that
 * string.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonUtils
import cn.lannenia.peanut.bean.BannerBean

/**
 * 动态列表首屏：TrendListBean 的一页，可放进 arguments（bundle_trend_feed_list）交给列表页直接展示
 */
class TrendListOverView(
    val page_index: Int,
    val page_size: Int,
    val total_page: Int,
    val total: Int,
    val timestamp: Long?,
    val has_next: Boolean,
    val update_num: Int,
    val content: List<TrendListInfoBean>?,
    val ad_list: List<BannerBean>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JsonUtils.getGson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrendListOverView> {
        override fun createFromParcel(source: Parcel): TrendListOverView =
            JsonUtils.getGson().fromJson(source.readString(), TrendListOverView::class.java)

        override fun newArray(size: Int): Array<TrendListOverView?> = arrayOfNulls(size)
    }
}
