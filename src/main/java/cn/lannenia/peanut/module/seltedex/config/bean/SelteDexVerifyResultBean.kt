/*
 * Holds a dispatch hall verification result that Gson fills from the server fields, and flattens
 * it into a Parcel in a fixed order: the boolean as an int, the text, the target uid, the order
 * id, then an optional nested detail. createFromParcel reads the same sequence, so a new field
 * must go in the same position in both.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 派单大厅校验结果
 */
@Suppress("DEPRECATION")
@Keep
data class SelteDexVerifyResultBean(
    @SerializedName("auto_msg")
    val autoMsg: Boolean = false,
    @SerializedName("auto_text")
    val autoText: String? = null,
    @SerializedName("target_uid")
    val targetUid: Long = 0,
    @SerializedName("order_id")
    val orderId: Long = 0,
    @SerializedName("dispatch_order_detail")
    val dispatchOrderDetail: DispatchOrderDetailBean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and read back as any non-zero int.
        dest.writeInt(if (autoMsg) 1 else 0)
        dest.writeString(autoText)
        dest.writeLong(targetUid)
        dest.writeLong(orderId)
        // The 0/1 marker tells createFromParcel whether the detail's own bytes follow, and the
        // nested detail restores only its showChatButton.
        if (dispatchOrderDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dispatchOrderDetail.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexVerifyResultBean> {
            override fun createFromParcel(source: Parcel) = SelteDexVerifyResultBean(
                source.readInt() != 0,
                source.readString(),
                source.readLong(),
                source.readLong(),
                if (source.readInt() == 0) null else DispatchOrderDetailBean.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<SelteDexVerifyResultBean?> = arrayOfNulls(size)
        }
    }
}
