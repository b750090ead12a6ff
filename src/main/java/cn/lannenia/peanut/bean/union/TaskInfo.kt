/*
 * Holds the union task state parsed by Gson and carries it between Android components as a
 * Parcelable. The status field drives both the task-tip check and which animation URL is returned,
 * while dialogStatus alone decides the dialog check. The parcel layout is status, dialogStatus,
 * then the member list and the alliance list, each with a presence flag. Reading must follow
 * exactly the order of writing, and because each TaskItem reads and writes its own fields inline,
 * any change to TaskItem's layout shifts everything after it.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable

import app.anim.PagAssets

import cn.lannenia.peanut.util.UiUtils

import com.google.gson.annotations.SerializedName

data class TaskInfo(
    /**
     * liveroom 1  任务未完成
     * liveroom 2  任务可领取
     */
    @SerializedName("status")
    val status: Int = 0,

    /**
     * 0 不弹，1 弹框
     */
    @SerializedName("dialog_status")
    val dialogStatus: Int = 0,
    @SerializedName("member_tasks")
    val memberTasks: List<TaskItem>? = null,
    @SerializedName("alliance_tasks")
    val allianceTasks: List<TaskItem>? = null
) : Parcelable {
    /**
     * 是否任务未完成或可领取
     * */
    fun isShowTaskTip() = status == 1 || status == 2

    /**
     * 是否要显示弹框
     * */
    fun isShowDialog() = dialogStatus == 1

    /**
     * Returns null unless status is 1 or 2; status 1 yields the to-be-completed URL as is, while
     * status 2 passes the to-be-claimed URL through UiUtils.resolveUrl first.
     */
    fun getTaskTipPagUrl(): String? {
        if (this.isShowTaskTip()) {
            return when (this.status) {
                1 -> PagAssets.urls.unionTaskToBeCompletedUrl
                2 -> UiUtils.resolveUrl(PagAssets.urls.unionTaskToBeClaimedUrl)
                else -> null
            }
        }
        return null
    }

    companion object CREATOR : Parcelable.Creator<TaskInfo> {
        override fun createFromParcel(parcel: Parcel): TaskInfo {
            // These reads mirror writeToParcel step for step; reordering either side corrupts
            // every later field.
            val status = parcel.readInt()
            val dialogStatus = parcel.readInt()
            val memberTasks = readTaskList(parcel)
            val allianceTasks = readTaskList(parcel)
            return TaskInfo(
                    status,
                    dialogStatus,
                    memberTasks,
                    allianceTasks
            )
        }

        // 列表格式：0 表示 null，否则为 1、数量，再依次写入每一项
        private fun readTaskList(parcel: Parcel): ArrayList<TaskItem>? {
            // A 0 flag restores null rather than an empty list, so null and empty stay distinct
            // across the parcel.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<TaskItem>(size)
            var index = 0
            while (index != size) {
                // Each item consumes its own fields from the same parcel position, so items must
                // be read back to back with nothing in between.
                list.add(TaskItem.CREATOR.createFromParcel(parcel))
                index++
            }
            return list
        }

        override fun newArray(p0: Int): Array<TaskInfo?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value is passed unchanged to every TaskItem in both lists.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(status)
        parcel.writeInt(dialogStatus)
        writeTaskList(parcel, memberTasks, p1)
        writeTaskList(parcel, allianceTasks, p1)
    }

    /**
     * For example, a two-item list writes 1, 2 and then both items' fields in turn, while a null
     * list writes only 0.
     */
    private fun writeTaskList(parcel: Parcel, tasks: List<TaskItem>?, flags: Int) {
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks.size)
            for (item in tasks) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
