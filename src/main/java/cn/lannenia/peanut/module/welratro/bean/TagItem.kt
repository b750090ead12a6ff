/*
 * Holds one tag string that Gson reads from the "tag" key; unlike Tag it is declared non-null and
 * is not Parcelable.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagItem(
    @SerializedName("tag")
    val tag: String
) {
    override fun toString(): String {
        return "TagItem(tag=$tag)"
    }
}
