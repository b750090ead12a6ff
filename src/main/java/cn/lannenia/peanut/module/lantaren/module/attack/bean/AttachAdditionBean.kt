package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

/**
 * 附加信息数据
 */
@Keep
class AttachAdditionBean(
        val text: String? = "",
        val base_rgb: String? = "")
