package app.lantaren.game

import cn.lannenia.im.bean.keep.GiftTitle

/**
 * 麦位礼物称号：房间动态数据里的称号按麦位 index（GiftTitle.i）保存，麦位显示时取用。
 */
object GiftTitleRepo {

    private val titles = HashMap<Int, GiftTitle>()

    /** Takes the titles the room's dynamic data brought; null or empty clears them. */
    @JvmStatic
    fun update(giftTitles: List<GiftTitle>?) {
        titles.clear()
        giftTitles?.forEach { titles[it.i] = it }
    }

    @JvmStatic
    fun getGiftTitle(seatIndex: Int): GiftTitle? = titles[seatIndex]

    @JvmStatic
    fun clear() {
        titles.clear()
    }
}
