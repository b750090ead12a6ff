/*
 * Holds one web view tab's name, URL and type, and writes them into a parcel as three strings in
 * that order. WebViewTabListItemCreator reads them back in the same order, so reordering either
 * side would swap fields.
 */
package cn.lannenia.peanut.module.lantaren.market.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WebViewTabListItemBean(
    val tab_name: String? = "",
    val tab_url: String? = "",
    val type: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewTabListItemBean> = WebViewTabListItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tab_name)
        dest.writeString(tab_url)
        dest.writeString(type)
    }

    class WebViewTabListItemCreator : Parcelable.Creator<WebViewTabListItemBean> {
        override fun createFromParcel(source: Parcel): WebViewTabListItemBean {
            // Kotlin evaluates arguments left to right, so the three reads fill tab_name, tab_url
            // and type in write order.
            return WebViewTabListItemBean(
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<WebViewTabListItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
