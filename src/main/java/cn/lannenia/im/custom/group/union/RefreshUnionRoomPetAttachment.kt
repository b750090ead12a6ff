/*
 * Union room pet refresh attachment with type 158, tag REFRESH_UNION_PET_INFO and an empty
 * description. Its only field, high_feed_desc, starts null and can be set only inside the class.
 * Parceling writes just one int, so an unparceled copy always has it null.
 */
package cn.lannenia.im.custom.group.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean
import java.util.ArrayList

/**
 * 刷新联盟房宠物信息
 * REFRESH_UNION_PET_INFO
 */
@Keep
class RefreshUnionRoomPetAttachment : IAttachmentBean, Parcelable {
    var high_feed_desc: ArrayList<String>? = null
        private set

    override fun getType() = 158

    override fun getMsgType() = "REFRESH_UNION_PET_INFO"

    override fun getDesc(isFull: Boolean): CharSequence {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<RefreshUnionRoomPetAttachment> {
        override fun createFromParcel(parcel: Parcel): RefreshUnionRoomPetAttachment {
            // Consumes the int from writeToParcel before building the default instance.
            parcel.readInt()
            return RefreshUnionRoomPetAttachment()
        }

        override fun newArray(size: Int): Array<RefreshUnionRoomPetAttachment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshUnionRoomPetAttachment> = Creator()
    }
}
