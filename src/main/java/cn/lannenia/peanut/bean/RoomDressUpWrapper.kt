/*
 * Holds nullable dress-up data and its details together; @Keep exempts it from shrinking.
 */
package cn.lannenia.peanut.bean

import androidx.annotation.Keep

@Keep
data class RoomDressUpWrapper(
    val dress_up_data: PackageBean?,
    val dress_up_detail: DressUpDetails?
)
