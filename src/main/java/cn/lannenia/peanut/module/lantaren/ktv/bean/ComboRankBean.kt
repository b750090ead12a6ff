/*
 * A Parcelable combo rank entry holding a count, nickname and uid. It is written by hand with
 * writeToParcel and rebuilt by ComboRankCreator.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ComboRankBean(val number:Int=0, val nick_name:String?="", val uid:Long=0):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order int, string, long must match the read order in createFromParcel, or the
     * fields come back shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(number)
        out.writeString(nick_name)
        out.writeLong(uid)
    }

    class ComboRankCreator :Parcelable.Creator<ComboRankBean>{
        override fun createFromParcel(parcel: Parcel): ComboRankBean {
            return ComboRankBean(parcel.readInt(),parcel.readString(),parcel.readLong())
        }

        override fun newArray(size: Int): Array<ComboRankBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ComboRankBean> =ComboRankCreator()
    }
}
