package cn.lannenia.peanut.bean.union

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The entry to hand an alliance over to a new owner: its text, and the scheme that the entry
 * opens.
 */
@Parcelize
data class UnionOwnerTransferBean(
    var displayText: String? = null,
    var jumpScheme: String? = null,
) : Parcelable {

    fun hasDisplayText(): Boolean = !displayText.isNullOrEmpty()

    fun hasJumpScheme(): Boolean = !jumpScheme.isNullOrEmpty()
}
