/*
 * Describes one task entry, including its icon, name, type, progress, reward, jump scheme and
 * status, as parsed by Gson, and makes it Parcelable so TaskInfo can nest it. The parcel layout is
 * the ten constructor values in declaration order. Strings use writeString and the two Int fields
 * use writeInt. The nullable percent is preceded by a presence flag. isSignTask is derived only
 * from taskType matching a fixed constant.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaskItem(
    /**
     * 图标地址
     */
    @SerializedName("task_icon")
    val taskIcon: String? = null,

    /**
     * 奖励提示
     */
    @SerializedName("task_reward_tip")
    val taskRewardTip: String? = null,

    /**
     * 任务名字
     */
    @SerializedName("task_name")
    val taskName: String? = null,

    /**
     * 任务标识类型
     */
    @SerializedName("task_type")
    val taskType: String? = null,

    /**
     * 任务进度
     */
    @SerializedName("task_progress")
    val taskProgress: String? = null,

    /**
     * 任务贡献值
     */
    @SerializedName("task_point")
    val taskPoint: Int = 0,

    @SerializedName("progress_tip")
    val progressTip: String? = null,

    /**
     * 跳转地址
     */
    @SerializedName("scheme")
    val scheme: String? = null,

    /**
     * 任务状态
     */
    @SerializedName("task_status")
    val taskStatus: Int = 0,

    /**
     * 任务百分比
     */
    @SerializedName("percent")
    val percent: Int? = -1
) : Parcelable {

    /**
     * 是否签到任务
     * */
    val isSignTask: Boolean
        get() = this.taskType == "MEMBER_SIGN_V2"

    companion object CREATOR : Parcelable.Creator<TaskItem> {
        override fun createFromParcel(parcel: Parcel): TaskItem {
            // Kotlin evaluates these arguments left to right, so the reads run in the same order
            // writeToParcel writes. For percent, a flag is read first: 0 gives null, and anything
            // else is followed by the value itself.
            return TaskItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Required by Parcelable.Creator, this returns an array of the given size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<TaskItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in createFromParcel exactly; the flags
     * value is not used.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(taskIcon)
        parcel.writeString(this.taskRewardTip)
        parcel.writeString(this.taskName)
        parcel.writeString(this.taskType)
        parcel.writeString(this.taskProgress)
        parcel.writeInt(this.taskPoint)
        parcel.writeString(this.progressTip)
        parcel.writeString(this.scheme)
        parcel.writeInt(this.taskStatus)
        // writeInt cannot carry null, so a flag precedes the value. The default -1 is written as
        // 1, -1 and read back as -1, while null is written as a lone 0.
        if (percent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(percent)
        }
    }
}
