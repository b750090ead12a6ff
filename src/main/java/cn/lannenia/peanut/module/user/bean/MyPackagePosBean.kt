/*
 * Describes one position entry: name, type, optional level icon, the packages in use there and an
 * optional colorful nickname. Gson fills it, and it is parcelled by hand. writeToParcel writes the
 * three strings, then a presence flag and size for the package list with each PackageBean inline,
 * then the nickname through writeParcelable. The parcel constructor reads back exactly that
 * sequence. MyPackageUsingResp writes and rebuilds these entries inline.
 */
package cn.lannenia.peanut.module.user.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.PackageBean

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

/**
 * 位置数据
 */
data class MyPackagePosBean(@SerializedName("name") val name: String, // 位置名称
                            @SerializedName("type") val type: String,
                            @SerializedName("level_icon") val levelIcon: String?,
                            @SerializedName("using_list") val usingList: List<PackageBean>?,
                            @SerializedName("colorful_nick") var colorfulNick: UserColorfulNickNameInfoBean?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the marker readInt runs before the size readInt.
     * For example, 1, 2, item, item gives a two-item list. Reading null for name or type makes the
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            // list marker: 0 = null, otherwise size followed by the items
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { PackageBean.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(MyPackagePosBean::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(levelIcon)
        // An empty list writes 1 then 0 and comes back as an empty list. A null list writes only 0
        // and comes back as null.
        if (usingList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usingList.size)
            for (item in usingList) {
                // Items are written without a class name, so the reader must rebuild them with
                // PackageBean.CREATOR.
                item.writeToParcel(parcel, flags)
            }
        }
        // writeParcelable records the class with the object and handles null itself. That is why
        // the constructor uses readParcelable with a class loader instead of a flag.
        parcel.writeParcelable(colorfulNick, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPackagePosBean> {
            override fun createFromParcel(parcel: Parcel): MyPackagePosBean {
                return MyPackagePosBean(parcel)
            }

            override fun newArray(size: Int): Array<MyPackagePosBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
