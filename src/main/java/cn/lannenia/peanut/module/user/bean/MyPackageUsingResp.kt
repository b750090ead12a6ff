/*
 * Carries the in-use response: a list of positions, an optional center package and a mutable list
 * of mall entrances, parcelled by hand. Each of the three parts is written as an int flag, 0 for
 * null and 1 for present. Lists also get a size, followed by items written inline by their own
 * writeToParcel. The parcel constructor reads the same flags in the same order. It rebuilds items
 * through the CREATOR objects of MyPackagePosBean, PackageBean and MyPackageMallEntranceBean.
 */
package cn.lannenia.peanut.module.user.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.PackageBean

import com.google.gson.annotations.SerializedName

/**
 * 我正在使用数据
 */
data class MyPackageUsingResp(@SerializedName("pos_list") val posList: List<MyPackagePosBean>?, // 位置数组
                              @SerializedName("pos_center") var posCenter: PackageBean?, // 中心
                              @SerializedName("mall_entrance") var mallEntrance: MutableList<MyPackageMallEntranceBean>?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so flags and sizes are consumed in write order. For
     * example, 1, 1, pos, 0, 1, 2, entry, entry gives one position, no center and two entrances.
     */
    constructor(parcel: Parcel) : this(
            // list marker: 0 = null, otherwise size followed by the items
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { MyPackagePosBean.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else PackageBean.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { MyPackageMallEntranceBean.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (posList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(posList.size)
            for (item in posList) {
                item.writeToParcel(parcel, flags)
            }
        }
        // posCenter and mallEntrance are var properties, so each is copied to a local before its
        // null check to let Kotlin smart-cast it.
        val center = posCenter
        if (center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            center.writeToParcel(parcel, flags)
        }
        val entrances = mallEntrance
        if (entrances == null) {
            parcel.writeInt(0)
            // The entrance list is the last thing written, so returning here leaves nothing
            // unwritten.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(entrances.size)
        for (item in entrances) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPackageUsingResp> {
            override fun createFromParcel(parcel: Parcel): MyPackageUsingResp {
                return MyPackageUsingResp(parcel)
            }

            override fun newArray(size: Int): Array<MyPackageUsingResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
