package cn.lannenia.im.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 发言里 @ 的用户：昵称和 uid
 */
@Parcelize
data class AtBean(
    @JvmField var nick_name: String? = null,   // 昵称
    @JvmField var uid: Long = 0L               // 用户 id
) : Parcelable
