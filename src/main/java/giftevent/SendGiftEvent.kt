package giftevent

import com.lannenia.work.bean.GiftBean

/**
 * 网页发起的送礼请求：先交给当前页面发送，没有页面处理时由发送方直接发出
 */
class SendGiftEvent(val targetUid: Long, val gift: GiftBean) {

    /** Set by the screen that sends the gift itself. */
    var handled: Boolean = false

    fun needsFallbackSend(): Boolean = !handled
}
