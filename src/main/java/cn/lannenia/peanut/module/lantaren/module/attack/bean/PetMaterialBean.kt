/*
 * Carries one pet material's images, icon, description, type and attack background, plus a mutable
 * isSelect flag for selection, and can be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order, because the parcel stores values without
 * names.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class PetMaterialBean(// 魔宠材料
        val images: ArrayList<String>? = arrayListOf(),//魔宠图
        val icon: String? = "",//魔宠图标
        val desc: String? = "",//魔宠描述
        val type: String? = "",//	魔宠类型
        val attack_img: String? = "",//背景图
        var isSelect: Boolean = false,
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Writes the list first and isSelect last as an int, 1 for true; a null images list is
         * written as null and comes back null from createStringArrayList.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeStringList(this.images)
                dest.writeString(this.icon)
                dest.writeString(this.desc)
                dest.writeString(this.type)
                dest.writeString(this.attack_img)
                dest.writeInt(if (this.isSelect) 1 else 0)
        }

        /**
         * Reads in write order; any nonzero int gives isSelect true.
         */
        companion object CREATOR : Parcelable.Creator<PetMaterialBean> {
                override fun createFromParcel(parcel: Parcel): PetMaterialBean {
                        return PetMaterialBean(
                                parcel.createStringArrayList(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt() != 0
                        )
                }

                override fun newArray(size: Int): Array<PetMaterialBean?> {
                        return arrayOfNulls(size)
                }
        }

}
