/*
 * Holds one list entry parsed by Gson from the snake_case JSON keys in each @SerializedName, and
 * copies it through an Android Parcel so it can move between components. writeToParcel and
 * CREATOR.createFromParcel must agree field by field on order and type. The Kotlin defaults cover
 * any fields a caller leaves out.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexListItemBean(
    @SerializedName("order_id")
    val orderId: Long = 0L,
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("age")
    val age: Int = 0,
    @SerializedName("type_tag")
    val typeTag: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("diamond")
    val diamond: Long = 0L,
    @SerializedName("pin_expire_at")
    val pinExpireAt: Long = 0L,
    @SerializedName("chat_type")
    val chatType: String? = null,
    @SerializedName("chat_progress")
    val chatProgress: String? = null,
    @SerializedName("status_text")
    val statusText: String? = null,
    @SerializedName("show_chat_button")
    val showChatButton: Int = 0,
) : Parcelable {
    
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0
    
    /**
     * Fields are written in constructor parameter order, so createFromParcel can pass each read
     * value straight in as a positional argument. Any field added here must be read at the same
     * position there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeLong(uid)
        dest.writeString(avatar)
        dest.writeString(nickName)
        // Presence marker followed by the value for the nullable gender
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gender)
        }
        dest.writeInt(age)
        dest.writeString(typeTag)
        dest.writeString(content)
        dest.writeLong(diamond)
        dest.writeLong(pinExpireAt)
        dest.writeString(chatType)
        dest.writeString(chatProgress)
        dest.writeString(statusText)
        dest.writeInt(showChatButton)
    }
    
    companion object CREATOR : Parcelable.Creator<SelteDexListItemBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexListItemBean {
            return SelteDexListItemBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) {
                    // A 0 marker yields null without reading a value. A 1 marker is followed by
                    // the value, so gender 2 is written as 1,2 and read back as 2.
                    if (readInt() == 0) null else readInt()
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }
        
        /**
         * Returns an array of nulls of the requested size, which the Parcel framework fills.
         */
        override fun newArray(size: Int): Array<SelteDexListItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
