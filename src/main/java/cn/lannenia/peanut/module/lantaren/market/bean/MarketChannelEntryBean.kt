/*
 * Carries a market channel entry's icon, name and optional list of web view tabs through Android
 * parcels. writeToParcel writes the two strings, then the list, passing each tab to its own
 * writeToParcel. MarketChannelEntryCreator reads the values back in the same order and rebuilds
 * each tab through WebViewTabListItemBean.CREATOR, so both sides must change together.
 */
package cn.lannenia.peanut.module.lantaren.market.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class MarketChannelEntryBean(
    val entry_icon: String? = "",
    val entry_name: String? = "",
    val webview_tab_list: ArrayList<WebViewTabListItemBean>? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketChannelEntryBean> = MarketChannelEntryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entry_icon)
        dest.writeString(entry_name)
        val tabList = webview_tab_list
        // 0 marks a null list; otherwise 1, the size, then each item
        if (tabList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(tabList.size)
        for (item in tabList) {
            item.writeToParcel(dest, flags)
        }
    }

    class MarketChannelEntryCreator : Parcelable.Creator<MarketChannelEntryBean> {
        override fun createFromParcel(source: Parcel): MarketChannelEntryBean {
            val entryIcon = source.readString()
            val entryName = source.readString()
            // An empty list writes flag 1 and size 0, so it comes back as an empty list rather
            // than null; a two-tab list writes 1, 2, then three strings per tab.
            val tabList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<WebViewTabListItemBean>(size)
                repeat(size) {
                    list.add(WebViewTabListItemBean.CREATOR.createFromParcel(source))
                }
                list
            }
            return MarketChannelEntryBean(entryIcon, entryName, tabList)
        }

        override fun newArray(size: Int): Array<MarketChannelEntryBean?> {
            return arrayOfNulls(size)
        }
    }
}
