package event

import cn.lannenia.peanut.bean.PopupBean

/**
 * 专属推荐弹窗未处理就关闭了：首页以小浮窗继续展示该房间
 */
class MiniExclusiveShowEvent(val popup: PopupBean) {

    /** The popup under the name the room list uses. */
    val popupBean: PopupBean
        get() = popup
}
