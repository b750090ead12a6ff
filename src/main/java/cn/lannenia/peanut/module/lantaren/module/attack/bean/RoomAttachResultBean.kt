/*
 * Carries an attach result, made of a nullable status flag and the source and target materials,
 * and can be passed through a Parcel. Each nullable field is preceded by an int marker, 0 for null
 * and 1 for present, so the reader knows whether a value follows; createFromParcel reads the
 * markers in the same order.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RoomAttachResultBean (
        val status: Boolean? = false,
        val from_material: AttachMaterialBean?=null,
        val to_material: AttachMaterialBean?=null,
): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // nullable Boolean: presence flag, then the value
                if (this.status == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(if (this.status) 1 else 0)
                }
                // The materials use the same marker scheme, and each material's own writeToParcel
                // appends its fields right after the marker.
                if (this.from_material == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        this.from_material.writeToParcel(dest, flags)
                }
                if (this.to_material == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        this.to_material.writeToParcel(dest, flags)
                }
        }
        override fun describeContents(): Int {
                return 0
        }
        companion object CREATOR : Parcelable.Creator<RoomAttachResultBean> {
                /**
                 * Arguments are evaluated left to right, matching the write order; for example,
                 * the ints 1, 0, 0, 0 give status false and both materials null.
                 */
                override fun createFromParcel(parcel: Parcel): RoomAttachResultBean = RoomAttachResultBean(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else AttachMaterialBean.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else AttachMaterialBean.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<RoomAttachResultBean?> {
                        return arrayOfNulls(size)
                }
        }

}
