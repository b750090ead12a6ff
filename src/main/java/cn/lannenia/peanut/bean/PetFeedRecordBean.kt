/*
 * Describes one pet feeding entry. Gson binds the JSON keys, and Parcel support lets the entry
 * pass between Android components.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 宠物喂养记录bean
 */
data class PetFeedRecordBean(
    @SerializedName("id") val id: Long,
    @SerializedName("actual_experience") val actualExperience: Long,
    @SerializedName("consumed_diamonds") val consumedDiamonds: Long,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("feed_count") val feedCount: Int,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("feed_type") val feedType: String? = null,
): Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the four longs, then the int, then the two nullable strings. createFromParcel reads
     * the same sequence by position, so reordering a field on one side, or adding one to only one
     * side, shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(actualExperience)
        dest.writeLong(consumedDiamonds)
        dest.writeLong(createTime)
        dest.writeInt(feedCount)
        dest.writeString(icon)
        dest.writeString(feedType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PetFeedRecordBean> {
            // Constructor arguments follow declaration order, which matches the write order above.
            override fun createFromParcel(parcel: Parcel) = PetFeedRecordBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<PetFeedRecordBean?>(size)
        }
    }
}
