/*
 * Mutable publish request holding text, label, anonymity flag, an optional voice URL with its
 * duration, and the square-push flag.
 */
package cn.lannenia.peanut.bean.draveno

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraveNoPublishReq(
        var text_content: String, //发帖内容
        var label: String, //标签
        var anonymous_status: Int, //是否需要匿名
        var voice_url: String?,
        var voice_duration: Long,
        var push_square: Int //是否需要顶树洞广场
) : Parcelable
