/*
 * Gift lookup and display helpers kept in one process-wide object. Icons can switch to a skin
 * image according to a count. Server gift records are joined with a gift map to build display
 * items. Gifts are fetched by id from GiftManager's cache or from a given map. A list of recently
 * used gift ids stays in memory until it is cleared. Every map lookup here treats id 0 as no gift.
 */
package app.profile

import app.gift2.GiftManager
import cn.lannenia.peanut.bean.GiftItemBean
import com.lannenia.work.bean.GiftBean

object GiftHelper {
    /**
     * addRecentGift appends without checking, so an id may appear more than once; only
     * clearRecentGifts empties the list.
     */
    private var recentGiftIds: MutableList<Long> = ArrayList()

    /**
     * 解析礼物icon
     */
    fun resolveGiftIcon(giftBean: GiftBean?, count: Int?): String? {
        var icon = giftBean?.icon
        // A null or non-positive count, or an absent or empty skin list, keeps the base icon,
        // which is null when giftBean is null.
        if (giftBean != null && !giftBean.skin_list.isNullOrEmpty() && count != null && count > 0) {
            // Skins are walked in list order, and each one whose amount is at most count
            // overwrites icon, so the last match wins. For skins with amounts 1, 10 and 99 and a
            // count of 20, the 10 skin's static_url is used.
            giftBean.skin_list?.forEach { skinBean ->
                if (count >= skinBean.amount) {
                    icon = skinBean.static_url
                }
            }
        }
        return icon
    }
    /**
     * 根据giftMap与giftItemBeans构建gift响应体集合
     */
    fun buildGiftItems(gifts: Map<Long, GiftBean>?, giftItemBeans: List<GiftItemBean>?): ArrayList<GiftItemBean> {
        return ArrayList<GiftItemBean>().apply {
            giftItemBeans?.takeIf { it.isNotEmpty() }?.run {
                for (bean in this) {
                    // Records whose id is 0 or absent from gifts are dropped, so the result can be
                    // shorter than the input; a null or empty input gives an empty list.
                    if (gifts?.containsKey(bean.id) == true && bean.id != 0L) {
                        val giftBean = gifts?.get(bean.id)
                        if (giftBean != null) {
                            // Icon, name, price, tag and wall resource come from the catalogue
                            // GiftBean, while counts, can_give, level, sender, first-user and vip
                            // fields come from the server record. The later price argument uses
                            // origin_price when it is non-zero, else price; for example,
                            // origin_price 0 and price 520 give 520.
                            add(
                                GiftItemBean(
                                    giftBean.icon,
                                    null,
                                    giftBean.id,
                                    giftBean.name,
                                    null,
                                    bean.receive_gift_num,
                                    giftBean.price.toLong(),
                                    0,
                                    bean.can_give,
                                    giftBean.tagIcon,
                                    null,
                                    giftBean.wall_resource,
                                    "",
                                    "",
                                    bean.sender_avatar,
                                    bean.sender_name,
                                    bean.send_gift_num,
                                    bean.level,
                                    bean.first_avatar,
                                    bean.first_name,
                                    (if (giftBean.origin_price != 0) giftBean.origin_price else giftBean.price).toLong(),
                                    bean.firstHiddenUserInfo,
                                    bean.senderHiddenUserInfo,
                                    bean.vipTag
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact membership test; a null id is never found because addRecentGift skips nulls.
     */
    fun containsRecentGift(giftId: Long?) = recentGiftIds.contains(giftId)
    fun clearRecentGifts() {
        recentGiftIds.clear()
    }

    /**
     * 从礼物Map中攫取礼物数据GiftBean
     */
    fun getGiftById(id: Long): GiftBean? {
        // Gives null when the cache or its gift map is absent, when id is 0, or when the id is not
        // a key; the inner return leaves getGiftById directly.
        return GiftManager.getCachedBean()?.gifts?.let {
            if (id != 0L && it.containsKey(id)) {
                return it[id]
            }
            null
        }
    }

    /**
     * 从指定礼物Map中攫取礼物数据GiftBean
     */
    fun findGiftInMap(gifts: Map<Long, GiftBean?>?, id: Long): GiftBean? {
        // Same rules as getGiftById but on the given map, so a key mapped to null also yields
        // null.
        return gifts?.let {
            if (id != 0L && it.containsKey(id)) {
                return it[id]
            }
            null
        }
    }

    /**
     * 添加最近Gift
     */
    fun addRecentGift(id: Long?) {
        // Null ids are ignored.
        id?.run {
            recentGiftIds.add(this)
        }
    }
}
