/*
 * Holds a page of SelteDexListItemBean entries through BasePageBean, plus optional pinned items
 * and an optional dispatch config, filled by Gson from the SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must follow one
 * sequence: a presence flag for pinned, its size and each item, then a presence flag and the
 * config.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.BasePageBean

import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexBaseListBean(
    @SerializedName("pinned")
    val pinned: List<SelteDexListItemBean>? = null,
    @SerializedName("dispatch_config")
    val dispatchConfig: SelteDexListConfigBean? = null
) : BasePageBean<SelteDexListItemBean>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexBaseListBean> {
            override fun createFromParcel(parcel: Parcel): SelteDexBaseListBean {
                // A 0 flag restores null rather than an empty list. An empty list is written as
                // flag 1 and size 0, so the two cases stay distinct after a round trip.
                val pinned = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexListItemBean>(size)
                    for (i in 0 until size) {
                        list.add(SelteDexListItemBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return SelteDexBaseListBean(
                    pinned,
                    if (parcel.readInt() == 0) null else SelteDexListConfigBean.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SelteDexBaseListBean?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pinned == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(pinned.size)
            for (item in pinned) {
                item.writeToParcel(dest, flags)
            }
        }

        if (dispatchConfig == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dispatchConfig.writeToParcel(dest, flags)
        }
    }
}
