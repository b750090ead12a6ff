/*
 * Bundles a feed entry's author, content and game info, and writes each nested bean's own parcel
 * output into this one's stream. A presence flag comes before each nested bean, so the reader
 * knows whether to call that bean's CREATOR. createFromParcel must read the flags and beans in the
 * same order: author, content, game_info.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.module.homev3.recommend.bean.GameInfoV3Bean

@Keep
data class RalviVioItemV3Bean(
    var author: RalviVioAuthorV3Bean? = null,
    var content: RalviVioContentV3Bean? = null,
    val game_info: GameInfoV3Bean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested bean is preceded by 0 (null) or 1 (present)
        val author = this.author
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        val game_info = this.game_info
        if (game_info == null) {
            parcel.writeInt(0)
            // Returning here has the same effect as falling through, because game_info is the last
            // field written.
            return
        }
        parcel.writeInt(1)
        game_info.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RalviVioItemV3Bean> =
            object : Parcelable.Creator<RalviVioItemV3Bean> {

                // Nested beans are read from the same parcel in place. Each CREATOR must therefore
                // consume exactly what its writeToParcel wrote, or the fields after it are
                // misread.
                override fun createFromParcel(parcel: Parcel) = RalviVioItemV3Bean(
                    author = if (parcel.readInt() == 0) null
                    else RalviVioAuthorV3Bean.CREATOR.createFromParcel(parcel),
                    content = if (parcel.readInt() == 0) null
                    else RalviVioContentV3Bean.CREATOR.createFromParcel(parcel),
                    game_info = if (parcel.readInt() != 0) GameInfoV3Bean.CREATOR.createFromParcel(parcel)
                    else null
                )

                override fun newArray(size: Int): Array<RalviVioItemV3Bean?> = arrayOfNulls(size)
            }
    }
}
