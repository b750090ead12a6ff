/*
 * Flattens a channel entry into a Parcel and rebuilds it: server, category and channel ids, text
 * fields, a mention list, and selection and lock flags. It also reports a fixed item type for a
 * multi-type list adapter. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

class ListBean(
    val serverId: Long,
    val categoryId: Long,
    val channelId: Long,
    var desc: String?,
    var name: String?,
    var number: Int,
    val icon: String? = "",
    var atAccIdList: MutableList<String>? = null,
    var isMentionedAll: Boolean? = false,
    var nickName: String? = "",
    var isSelect: Boolean = false,
    val lock: Boolean? = false
) : Parcelable, MultiItemEntity {


    /**
     * Reads mirror writeToParcel field for field; each nullable Boolean takes a presence int and
     * then, only if that is nonzero, a value int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(serverId)
        parcel.writeLong(categoryId)
        parcel.writeLong(channelId)
        parcel.writeString(desc)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeString(icon)
        parcel.writeStringList(atAccIdList)
        // A null isMentionedAll is written as a single 0, and a value is written as 1 followed by
        // 1 or 0; for example, false becomes the two ints 1, 0.
        if (isMentionedAll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMentionedAll!!) 1 else 0)
        }
        parcel.writeString(nickName)
        parcel.writeInt(if (isSelect) 1 else 0)
        if (lock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lock!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListBean> {
        override fun createFromParcel(parcel: Parcel): ListBean {
            return ListBean(parcel)
        }

        override fun newArray(size: Int): Array<ListBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every ListBean reports type 2 to the adapter, whatever its contents.
     */
    override fun getItemType(): Int {
        return 2
    }
}
