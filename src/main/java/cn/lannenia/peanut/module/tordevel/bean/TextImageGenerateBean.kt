/*
 * Holds a generated-image list and a template list from one JSON response and flattens both into a
 * Parcel. Each list is written as a presence flag, a count and then its elements, and each element
 * writes itself. createFromParcel reads everything back in that sequence through the element
 * CREATORs. Each element type's writer and reader must therefore consume exactly the same data, or
 * every later field is misread.
 */
package cn.lannenia.peanut.module.tordevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TextImageGenerateBean(
    @SerializedName("generated_list")
    val generatedList: MutableList<GeneratedImageBean>? = null,
    @SerializedName("template_list")
    val templateList: List<TemplateBean>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 列表格式：0 表示 null；否则写 1、元素个数，再逐个写元素
        if (generatedList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(generatedList.size)
            for (item in generatedList) {
                item.writeToParcel(dest, flags)
            }
        }
        // A null template list writes only the 0 flag, and the return simply ends the method since
        // nothing follows.
        if (templateList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(templateList.size)
        for (item in templateList) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextImageGenerateBean> {
        override fun createFromParcel(parcel: Parcel): TextImageGenerateBean {
            var generatedList: ArrayList<GeneratedImageBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized to the count just read. A flag of 1 with a count of 0
                // yields an empty list, not null.
                generatedList = ArrayList(size)
                for (index in 0 until size) {
                    generatedList.add(GeneratedImageBean.CREATOR.createFromParcel(parcel))
                }
            }
            var templateList: ArrayList<TemplateBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                templateList = ArrayList(size)
                for (index in 0 until size) {
                    templateList.add(TemplateBean.CREATOR.createFromParcel(parcel))
                }
            }
            return TextImageGenerateBean(generatedList, templateList)
        }

        override fun newArray(size: Int): Array<TextImageGenerateBean?> {
            return arrayOfNulls(size)
        }
    }
}
