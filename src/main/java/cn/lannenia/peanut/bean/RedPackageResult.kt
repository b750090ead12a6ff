/*
 * Describes the outcome of a red packet: sender, receiver, update time, status and name. It is
 * parcelled field by field with a presence flag for the nullable time. The status string drives
 * three boolean checks and a display label.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.common.CommonUtils
import cn.lannenia.peanut.R

data class RedPackageResult(
        val target_user: IMUserInfo? = null,
        val send_user: IMUserInfo? = null,
        val update_time: Long? = 0L,
        val status: String? = "",
        val red_pack_name: String? = ""
): RedPackageBean(), Parcelable {

    companion object CREATOR : Parcelable.Creator<RedPackageResult> {

        override fun createFromParcel(source: Parcel): RedPackageResult = source.run {
            // The class loader of this class is passed to readParcelable to rebuild the two
            // IMUserInfo values; a null update_time comes back as null, not the 0L default.
            RedPackageResult(
                    readParcelable(RedPackageResult::class.java.classLoader),
                    readParcelable(RedPackageResult::class.java.classLoader),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<RedPackageResult?> = arrayOfNulls(size)
    }

    /**
     * The three checks compare against distinct literals, so at most one is true, and a null or
     * empty status makes all false.
     */
    fun canOpen(): Boolean = "HAS_BEEN_SENT" == status

    fun hasOpen(): Boolean = "RECEIVED" == status

    fun refund(): Boolean = "REFUND" == status

    /**
     * "REFUND" gives txt_already_expire; null, "" or any unknown status falls to txt_click_view.
     */
    fun getStatusStr(): String {
        return when (status) {
            "RECEIVED" -> CommonUtils.getStringRes(R.string.received)
            "HAS_BEEN_SENT" -> CommonUtils.getStringRes(R.string.txt_click_collect)
            "REFUND" -> CommonUtils.getStringRes(R.string.txt_already_expire)
            else -> CommonUtils.getStringRes(R.string.txt_click_view)
        }
    }

    /**
     * Order matches createFromParcel: two parcelables, the flag with an optional long, then two
     * strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(target_user, flags)
        writeParcelable(send_user, flags)
        // 先写入是否存在的标记，再写入值
        if (update_time == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(update_time)
        }
        writeString(status)
        writeString(red_pack_name)
    }

}
