/*
 * Describes one plan with title, description, price, owned and expired flags and purchase texts,
 * read from the JSON keys in SerializedName and parcelled field by field in a fixed order. Only id
 * has no default when built in code, and owned and expired are the only mutable fields.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CpZenreNixPlanBean(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("owned")
    var owned: Boolean = false,
    @SerializedName("expired")
    var expired: Boolean = false,
    @SerializedName("purchase_title")
    val purchaseTitle: String? = null,
    @SerializedName("purchase_hint")
    val purchaseHint: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // writeString accepts null and readString gives it back as null, so the nullable texts
        // need no presence flag.
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(price)
        parcel.writeInt(if (owned) 1 else 0)
        parcel.writeInt(if (expired) 1 else 0)
        parcel.writeString(purchaseTitle)
        parcel.writeString(purchaseHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CpZenreNixPlanBean> {
        override fun createFromParcel(parcel: Parcel): CpZenreNixPlanBean {
            return CpZenreNixPlanBean(parcel)
        }

        override fun newArray(size: Int): Array<CpZenreNixPlanBean?> {
            return arrayOfNulls(size)
        }
    }
}
