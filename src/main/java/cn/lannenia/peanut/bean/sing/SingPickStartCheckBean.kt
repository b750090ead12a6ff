/*
 * Holds the server's answer on whether to show a popup before song picking starts, plus the
 * popup's content, parsed by Gson from need_popup and popup_info and passed between components as
 * a Parcelable. Both fields use an int presence flag, so the writer and CREATOR must agree on the
 * order of the flags and values.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 开始点歌前判断弹窗
 */
class SingPickStartCheckBean(
    @SerializedName("need_popup")
    val needPopup: Int? = 0, //是否需要弹窗
    @SerializedName("popup_info")
    val popupInfo: SingPickStartCheckPopupInfoBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes just 0, while a value writes 1 and then the value, so needPopup = 0 becomes
        // the pair 1, 0 and stays distinct from null.
        if (needPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(needPopup)
        }
        if (popupInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            popupInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingPickStartCheckBean> = object : Parcelable.Creator<SingPickStartCheckBean> {

            override fun createFromParcel(source: Parcel): SingPickStartCheckBean {
                val needPopupIsNull = source.readInt() == 0
                val needPopup = if(needPopupIsNull) null else source.readInt()
                val popupInfoIsNull = source.readInt() == 0
                val popupInfo = if(popupInfoIsNull) null else SingPickStartCheckPopupInfoBean.CREATOR.createFromParcel(source)
                return SingPickStartCheckBean(needPopup, popupInfo)
            }

            override fun newArray(size: Int): Array<SingPickStartCheckBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
