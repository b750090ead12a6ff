/*
 * Holds the user's and the task's fragment counts with an optional nested UserTaskInfo. It is
 * parcelled as two ints, then a 0 or 1 marker, and after a 1 the nested object's own fields.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class PetTaskClaim(
    @SerializedName("user_fragment_cnt")
    val userFragmentCnt: Int = 0,
    @SerializedName("task_fragment_cnt")
    val taskFragmentCnt: Int = 0,
    @SerializedName("user_task_info")
    val userTaskInfo: UserTaskInfo? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userFragmentCnt)
        dest.writeInt(taskFragmentCnt)
        val userTaskInfo = this.userTaskInfo
        // Null marker, then the nested object
        if (userTaskInfo == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // Only the nested fields are written, with no class name ahead of them, so the reader must
        // know the type in advance.
        userTaskInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetTaskClaim> {
        override fun createFromParcel(parcel: Parcel): PetTaskClaim {
            return PetTaskClaim(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<UserTaskInfo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PetTaskClaim?> {
            return arrayOfNulls(size)
        }
    }
}
