/*
 * Describes one song list and whether it is selected, and parcels it field by field. writeToParcel
 * and CREATOR.createFromParcel must use the same order. Nullable fields carry a leading 0/1
 * presence flag.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.Selected

/**
 * select is the only mutable field, and every field has a default.
 */
class SingFormListBean(
    val id: Long? = 0,//歌单id
    val name: String? = "",//歌单名
    val type: String? = "",//歌单类型 SING(接唱歌单)  LISTEN_SING(听唱)
    val sing_num: Int? = 0,//歌曲数量
    val show_sing_num: Boolean? = false,//true:显示歌曲数量  false:不显示歌曲数量
    var select: Boolean = false,//状态：指示是否选中
) : Selected(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        if (sing_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sing_num)
        }
        // A nullable Boolean takes two ints: null gives 0, false gives 1 then 0, and true gives 1
        // then 1.
        if (show_sing_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show_sing_num) 1 else 0)
        }
        // select is non-null, so it is a single plain int with no presence flag, read back as
        // readInt() != 0.
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingFormListBean> =
            object : Parcelable.Creator<SingFormListBean> {
                // Reads the six fields in write order. The fifth argument reads the flag first and
                // only then the 1/0 value.
                override fun createFromParcel(parcel: Parcel): SingFormListBean {
                    return SingFormListBean(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<SingFormListBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
