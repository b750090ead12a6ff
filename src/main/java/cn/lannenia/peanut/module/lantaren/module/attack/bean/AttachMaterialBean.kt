/*
 * Holds an attack image, a description, an icon, a type and an image list. These are parceled as
 * five fields in a fixed order that createFromParcel must mirror exactly.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 素材数据
 */
@Keep
class AttachMaterialBean(
        val attack_img: String? = "",
        val desc: String? = "",
        val icon: String? = "",
        val type: String? = "",
        val images: ArrayList<String>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attack_img)
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(type)
        // writeStringList and createStringArrayList both carry a null list through as null. So
        // images can come back null even though its default is an empty list.
        parcel.writeStringList(images)
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachMaterialBean> {
        override fun createFromParcel(parcel: Parcel): AttachMaterialBean {
            return AttachMaterialBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AttachMaterialBean?> {
            return arrayOfNulls(size)
        }
    }
}
