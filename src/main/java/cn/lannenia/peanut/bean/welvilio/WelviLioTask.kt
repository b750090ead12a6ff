/*
 * Describes a task by icon, id, type, text, status, progress, reward amount and action, filled by
 * Gson from the snake_case keys in the annotations and parcelable for transfer between Android
 * components. writeToParcel writes the ten fields in declaration order. The Parcel constructor
 * must read them in that same order, since nothing else marks where one field ends. The nullable
 * numbers taskId, status and rewardIntimacy each go out as a flag int, followed by the value only
 * when it is present.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelviLioTask(
    @SerializedName(value = "icon")
    val icon: String?,
    @SerializedName(value = "task_id")
    val taskId: Long?,
    @SerializedName(value = "task_type")
    val taskType: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "desc")
    val desc: String?,
    @SerializedName(value = "status")
    val status: Int?,
    @SerializedName(value = "progress")
    val progress: String?,
    @SerializedName(value = "reward_intimacy")
    val rewardIntimacy: Long?,
    @SerializedName(value = "action_text")
    val actionText: String?,
    @SerializedName(value = "action_scheme")
    val actionScheme: String?
) : Parcelable {

    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Counts as completed only when status is exactly 1; a null status or any other code returns
     * false.
     */
    fun isCompleted(): Boolean {
        return this.status != null && this.status == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        // A null taskId writes only the 0 flag, so the reader skips its readLong. For example,
        // taskId 42 writes 1 and then 42L.
        if (taskId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(taskId)
        }
        parcel.writeString(taskType)
        parcel.writeString(title)
        parcel.writeString(desc)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(progress)
        // The reader treats any nonzero flag as present, which matches the 1 written here.
        if (rewardIntimacy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rewardIntimacy)
        }
        parcel.writeString(actionText)
        parcel.writeString(actionScheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WelviLioTask> {
        override fun createFromParcel(parcel: Parcel): WelviLioTask {
            return WelviLioTask(parcel)
        }

        override fun newArray(size: Int): Array<WelviLioTask?> {
            return arrayOfNulls(size)
        }
    }

}
