/*
 * Holds a paged feed of items and a join count kept as a string, and writes both to a Parcel in
 * that order.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BasePageBean

@Keep
data class RalviVioOverviewV3Bean(
    var feeds: BasePageBean<RalviVioItemV3Bean>? = null,
    val join_count: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name of feeds ahead of its data, or a null marker when
        // feeds is null.
        parcel.writeParcelable(feeds, flags)
        parcel.writeString(join_count)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RalviVioOverviewV3Bean> =
            object : Parcelable.Creator<RalviVioOverviewV3Bean> {

                // This bean's class loader resolves the page class recorded by name.
                override fun createFromParcel(parcel: Parcel) = RalviVioOverviewV3Bean(
                    feeds = parcel.readParcelable(
                        RalviVioOverviewV3Bean::class.java.classLoader
                    ),
                    join_count = parcel.readString()
                )

                override fun newArray(size: Int): Array<RalviVioOverviewV3Bean?> = arrayOfNulls(size)
            }
    }
}
