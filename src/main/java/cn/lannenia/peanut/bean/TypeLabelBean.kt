/*
 * Parcelable label whose name must be given, while id defaults to 0 and isSelect to false.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeLabelBean(

    var id: Int = 0,

    var name: String,

    var isSelect: Boolean = false

) : Parcelable
