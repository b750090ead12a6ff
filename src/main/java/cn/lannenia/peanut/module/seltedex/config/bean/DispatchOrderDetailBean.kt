/*
 * Carries the show_chat_button value of an order detail, filled by Gson through its serialized
 * name, and moves it through a Parcel as a 0/1 presence flag followed by the value. writeToParcel
 * and CREATOR must read and write in the same order, and SelteDexVerifyResultBean nests this
 * layout inside its own parcel.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 派单详情
 */
@Suppress("DEPRECATION")
@Keep
class DispatchOrderDetailBean(
    @SerializedName("show_chat_button")
    val showChatButton: Int? = null
) : SelteDexPublishResultBean(), Parcelable {

    override fun describeContents() = 0

    /**
     * Only showChatButton is written, after a 0/1 presence flag. Nothing from
     * SelteDexPublishResultBean is written here, so those fields are not restored by CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (showChatButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showChatButton)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DispatchOrderDetailBean> {
            override fun createFromParcel(source: Parcel): DispatchOrderDetailBean {
                // The flag is read first; a 0 consumes no further int and yields null, so a null
                // showChatButton survives the round trip.
                return DispatchOrderDetailBean(if (source.readInt() == 0) null else source.readInt())
            }

            override fun newArray(size: Int): Array<DispatchOrderDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
