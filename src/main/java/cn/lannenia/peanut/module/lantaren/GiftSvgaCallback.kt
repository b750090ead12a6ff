package cn.lannenia.peanut.module.lantaren

import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.SVGADialogBean
import userinfo.IUserInfo
import cn.lannenia.peanut.util.ToastUtils

/**
 * Builds the SVGA dialog bean for a gift from the given user infos
 * and hands it to the activity's SVGA dialog queue.
 */
class GiftSvgaCallback(
    private val activity: LantaRenActivity,
    private val gift: GiftBean,
    private val text: String?
) {
    /**
     * sender may be null when its user info fetch failed; the bean is still built and queued.
     */
    fun dispatchSvga(reveiver: IUserInfo?, sender: IUserInfo?) {
        val index = gift.type
        val content = text
        val animUrl = ToastUtils.getGiftAnimUrl(gift)
        val dialogBean = SVGADialogBean(
            index, content, animUrl, gift.animationConfig, reveiver, sender
        )
        activity.svgaDialogQueue.enqueue(dialogBean)
    }
}
