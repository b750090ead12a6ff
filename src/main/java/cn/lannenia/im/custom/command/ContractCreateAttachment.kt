/*
 * Carries a contract-creation notice as an IM attachment with type 0 and key CREATE_CONTRACT.
 * getDesc returns m, or an empty string when m is null. getDescWithHighLight passes m and the h
 * list to CommonUtils2 to build styled text. Parcelling writes and reads back only a marker int.
 */
package cn.lannenia.im.custom.command

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * 创建契约通知
 */
class ContractCreateAttachment : Parcelable, IAttachmentBean {
    var contract_type : Long ? = -1L
    var m: String? = null
    var h: List<HighLightBean>? = null
    var avatars: List<String>? = null
    var role_names: ArrayList<String>? = null

    var gift_icon:String? = null
    var gift_name: String? =  null
    var id :Long = 0
    var from_nick_name : String? = null

    override fun getDesc(isSelf: Boolean): String {
        return m ?: ""
    }

    fun getDescWithHighLight(context: Context?): CharSequence {
        // White is the highlight colour. A null context is handed to CommonUtils2 unchanged.
        return CommonUtils2.applyHighlightSpans(context, m, h, R.color.white, null)
    }

    override fun getType(): Int {
        return 0
    }

    override fun getMsgType(): String {
        return "CREATE_CONTRACT"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the int 1 is written and no field is stored. createFromParcel mirrors this by
        // reading that single int.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<ContractCreateAttachment?> {
        override fun createFromParcel(parcel: Parcel): ContractCreateAttachment? {
            // Reading the marker int advances the parcel position. The method then returns an
            // instance with default values, for example contract_type -1 and id 0.
            parcel.readInt()
            return ContractCreateAttachment()
        }

        override fun newArray(i: Int): Array<ContractCreateAttachment?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCreateAttachment?> =
            ContractCreateAttachment.Creator()
    }


}
