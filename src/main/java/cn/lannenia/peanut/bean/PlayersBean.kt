package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param avatar 头像
 * @param mike_index 麦位序号
 * @param name 名称
 * @param uid 用户uid
 */
@Parcelize
data class PlayersBean(
    var mike_index: Int,
    var uid: Long,
    var name: String = "",
    var avatar: String = ""
) : Parcelable
