package cn.lannenia.peanut.bean.sing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The naming tag of a song: key ("EXCLUSIVE_NAMING" for an exclusive one), its icon and row
 * background, and the price multiple a named song costs.
 */
@Parcelize
data class SingNamingTagBean(
    var key: String? = null,
    var icon: String? = null,
    var bg_url: String? = null,
    var multiple: Int = 1,
) : Parcelable
