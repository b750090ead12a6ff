/*
 * One task's reward, progress and display data as a Parcelable; only status and task_progress are
 * mutable.
 */
package cn.lannenia.peanut.bean.song

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SongTaskItem(
    val name: String?,
    val icon: String?,
    val id: Long,
    val level: Int,
    var status: Int?,
    val link: String?,
    val type: String?,
    val expire: Long,
    val num: Int,
    val reward_id: Long,
    var task_progress: Long,
    val title: String,
    val value: String,
    val task_type: String, //任务类型
    val light: String?, //是否高亮状态
) : Parcelable {
    /**
     * True only for the JUNIOR_STAY and SENIOR_STAY task types; any other value gives false.
     */
    val isCountDown: Boolean
        get() = task_type == "JUNIOR_STAY" || task_type == "SENIOR_STAY"
}
