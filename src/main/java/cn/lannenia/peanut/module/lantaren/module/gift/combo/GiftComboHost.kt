package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.view.ViewGroup
import androidx.core.graphics.Insets

/**
 * Only getContainer needs implementing; acceptRequest defaults to true, getInsets to null.
 */
interface GiftComboHost {
    /** Combo 动画插入的容器 */
    fun getContainer(): ViewGroup?

    /**
     * 外部可决定是否接受新的 Combo 请求
     * 默认允许
     */
    fun acceptRequest(request: GiftComboRequest): Boolean = true

    /** 允许宿主指定 Combo 区域的内边距，默认无 */
    fun getInsets(): Insets? = null
}
