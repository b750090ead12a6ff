package cn.lannenia.peanut.module.lantaren

import com.lannenia.work.bean.SVGADialogBean
import svga.ChatRoomController
import world.ItemRefresher

/**
 * Listener that refreshes the target at the position carried by a delivered SVGA dialog bean.
 */
class SvgaRefreshCallback(
    private val refreshTarget: ItemRefresher
) : ChatRoomController.OnSvgaListener {

    /**
     * Cancellation refreshes nothing.
     */
    override fun onCancel() {}

    override fun onResult(sVGADialogBean: SVGADialogBean?) {
        // A null bean is ignored; otherwise its position selects the item to refresh.
        if (sVGADialogBean != null) {
            val giftPos = sVGADialogBean.position
            refreshTarget.refreshItem(giftPos)
        }
    }
}
