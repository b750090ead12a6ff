/*
 * Immutable parcelable and serializable record holding two Longs, two Ints and a nullable string
 * list.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Heat(
    val h: Long, val i: Int, val n: Int, val u: List<String>?, val g: Long
) : Parcelable, Serializable
