/*
 * Describes the pre-pick popup: title, highlighted content, two button captions and the right
 * button's action type, filled by Gson from snake_case keys. writeToParcel writes the five fields
 * in declaration order, and createFromParcel reads them in the same order to rebuild the object,
 * so adding or reordering a field means changing both sides together. Strings go through
 * writeString, the content as a nested Parcelable, and the action type behind a presence flag.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightTextBean

import com.google.gson.annotations.SerializedName

data class SingPickStartCheckPopupInfoBean(
    @SerializedName("title")
    val title: String? = "", //标题
    @SerializedName("content")
    val content: HighLightTextBean? = null, //内容
    @SerializedName("left_btn_title")
    val leftBtnTitle: String? = "", //左按钮
    @SerializedName("right_btn_title")
    val rightBtnTitle: String? = "", //右按钮
    @SerializedName("right_btn_action_type")
    val rightBtnActionType: Int? = 0 //右按钮action
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(content, flags)
        dest.writeString(leftBtnTitle)
        dest.writeString(rightBtnTitle)
        // The nullable Int needs a flag because Parcel has no null int: null gives 0, and action
        // type 3 gives 1 then 3.
        if (rightBtnActionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rightBtnActionType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingPickStartCheckPopupInfoBean> =
            object : Parcelable.Creator<SingPickStartCheckPopupInfoBean> {

                override fun createFromParcel(source: Parcel): SingPickStartCheckPopupInfoBean {
                    val title = source.readString()
                    // Passes this class's class loader to resolve the HighLightTextBean class
                    // named in the parcel.
                    val content = source.readParcelable<HighLightTextBean>(SingPickStartCheckPopupInfoBean::class.java.classLoader)
                    val leftBtnTitle = source.readString()
                    val rightBtnTitle = source.readString()
                    val rightBtnActionTypeIsNull = source.readInt() == 0
                    val rightBtnActionType = if(rightBtnActionTypeIsNull) null else source.readInt()

                    return SingPickStartCheckPopupInfoBean(title, content, leftBtnTitle, rightBtnTitle, rightBtnActionType)
                }

                override fun newArray(size: Int): Array<SingPickStartCheckPopupInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
