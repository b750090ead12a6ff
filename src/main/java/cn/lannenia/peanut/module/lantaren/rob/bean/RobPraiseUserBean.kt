/*
 * Represents a user who gave a praise, as a Parcelable data class. writeToParcel and the Parcel
 * constructor share one field order, and CREATOR rebuilds instances from it. attention is mutable
 * and, like each constructor field, takes part in the generated equals.
 */
package cn.lannenia.peanut.module.lantaren.rob.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 点赞用户
 */
@Keep
data class RobPraiseUserBean(val uid: Long, val nick_name: String?, val avatar: String?, var attention: String? = "", val times: Int? = 0) : Parcelable {
    /**
     * uid is a non-null Long, so it is read with no presence flag. times is read last as a flag
     * then a value, so times = 3 is stored as 1 then 3, and null is a lone 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(nick_name)
        parcel.writeString(avatar)
        parcel.writeString(attention)
        // A leading 0/1 flag marks whether times is present
        if (times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(times)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RobPraiseUserBean> {
        override fun createFromParcel(parcel: Parcel): RobPraiseUserBean {
            return RobPraiseUserBean(parcel)
        }

        override fun newArray(size: Int): Array<RobPraiseUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
