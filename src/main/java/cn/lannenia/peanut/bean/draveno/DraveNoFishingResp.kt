package cn.lannenia.peanut.bean.draveno

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 捞树洞: the tree hole that was fished out, with its author and the state of this user's hug and
 * greeting on it.
 */
@Parcelize
data class DraveNoFishingResp(
    val tree_hole_id: Long = 0,
    val uid: Long = 0,
    val avatar: String? = null,
    val nick_name: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val text: String? = null,
    val voice_url: String? = null,
    val voice_duration: Long = 0,
    var hug_num: Int = 0,
    var hug_flag: Int = 0,
    var find_user_status: Int = 0,
    /**
     * 匿名状态
     */
    val anonymous_status: Int = 0,
    /**
     * 标签文案
     */
    val label_text: String? = null
) : Parcelable
