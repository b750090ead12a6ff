/*
 * Wraps an optional TaskInfo together with guardian beast feed status, online member count and
 * intercept status for a union room. Its helpers answer UI questions by delegating to the task,
 * and they fall back to false, null or 0 when no task is present. The parcel layout is a task flag
 * followed by TaskInfo's fields inline, then two Ints, then a flag with the intercept value.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.R

import com.google.gson.annotations.SerializedName

data class UnionExtraInfo(
    @SerializedName("task")
    val task: TaskInfo? = null,
    /**
     * 守护兽喂养状态
     */
    @SerializedName("guardian_beast_feed_status")
    val guardianBeastFeedStatus: Int = 0,

    /**
     * 在线成员总数
     * */
    @SerializedName("online_users")
    val onlineUsers: Int = 0,

    /**
     * 1 已被屏蔽
     * */
    @SerializedName("intercept_status")
    val interceptStatus: Int? = 0
) : Parcelable {

    /**
     * 是否处于屏蔽
     * */
    fun isIntercept(): Boolean {
        // A null status counts as not intercepted; only the exact value 1 returns true.
        return this.interceptStatus != null && this.interceptStatus == 1
    }

    /**
     * 是否显示任务弹框
     * */
    fun isShowTaskDialog(): Boolean {
        // task is a val, so the smart cast after the null check lets isShowDialog be called
        // directly.
        return task != null && task.isShowDialog()
    }

    fun getTaskTipPagUrl(): String? {
        // Returns null both when there is no task and when the task status is neither 1 nor 2.
        return task?.getTaskTipPagUrl()
    }

    /**
     * Maps task status 1 to the incomplete drawable and status 2 to the to-be-claimed drawable.
     * Any other status, or a missing task, returns 0, so callers get 0 as the signal for no image.
     */
    fun getLantaRenTaskTipResInt(): Int {
        val statusInt = task?.status
        if (statusInt != null && statusInt == 1) {
            return R.drawable.img_union_voice_room_task_un_complete
        } else if (statusInt != null && statusInt == 2) {
            return R.drawable.img_union_voice_room_task_to_be_claimed
        }

        return 0
    }

    /**
     * 是否任务是待完成的
     * */
    fun isToBeCompleted(): Boolean {
        return task != null && task.status == 1
    }

    /**
     * 是否显示任务tip
     * */
    fun isShowTaskTip(): Boolean {
        return task != null && task.isShowTaskTip()
    }

    companion object CREATOR : Parcelable.Creator<UnionExtraInfo> {
        override fun createFromParcel(parcel: Parcel): UnionExtraInfo {
            // A 0 flag means no task. Otherwise TaskInfo's fields are read in place through its
            // companion CREATOR, followed by the two Ints and the flagged intercept status, all in
            // write order.
            return UnionExtraInfo(
                    if (parcel.readInt() == 0) null else TaskInfo.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UnionExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The task's fields are written inline after a flag of 1, using the same flags value, so the
     * reader can tell an absent task from a present one.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        if (task == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            task.writeToParcel(parcel, p1)
        }
        parcel.writeInt(this.guardianBeastFeedStatus)
        parcel.writeInt(this.onlineUsers)
        if (interceptStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(interceptStatus)
        }
    }
}
