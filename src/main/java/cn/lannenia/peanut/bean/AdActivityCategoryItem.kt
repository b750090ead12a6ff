/*
 * Turns a category's banner items into LantaRenSetWrapper entries for display, dropping null items
 * and keeping item order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import cn.lannenia.peanut.module.lantaren.adapter.Icon
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSetWrapper

import app.util.SpUtils

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AdActivityCategoryItem(
    val category: String? = "",
    val items: List<BannerBean?>? = null,
    val name: String? = "",
    var localDataList: MutableList<LantaRenSetWrapper?>? = null
) : Parcelable {

    /**
     * Exact match only; a null or differently cased category gives false.
     */
    fun isPlay() = category == "play"

    /**
     * Yields null when items is null and an empty list when items is empty.
     */
    fun toLantaRenSetWrappers(): List<LantaRenSetWrapper>? = items?.let { list ->
        mutableListOf<LantaRenSetWrapper>().apply {
            list.forEach {
                // The new flag is set only when new_tag is non-empty and SpUtils.getBoolean for
                // the item's link, defaulting to false, returns false.
                val lantaRenSetWrapper = it?.let { item ->
                    LantaRenSetWrapper(
                        Icon.Url(item.getUrlPath()),
                        item.title,
                        item.link,
                        !TextUtils.isEmpty(item.new_tag) && !SpUtils.getBoolean(item.link, false),
                        item,
                        item.getRemainingAttempts()
                    )
                }
                lantaRenSetWrapper?.let { it1 -> add(it1) }
            }
        }
    }

}
