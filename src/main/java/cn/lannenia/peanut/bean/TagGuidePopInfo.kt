package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The popup that asks a new user to pick the tags of what they wish for: its background and the
 * tags that float across it.
 */
@Parcelize
data class TagGuidePopInfo(
    var popup: Popup? = null,
) : Parcelable {

    @Parcelize
    data class Popup(
        var background: String? = null,
        var tags: List<String>? = null,
    ) : Parcelable
}
