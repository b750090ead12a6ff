package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The many-times part of a gift message (mt): t is how many times the gift was sent at once, for
 * the gift bubble's text, and i the running combo count that the combo pop-up shows.
 */
@Parcelize
class SendGiftTimes(
    @JvmField var t: Int? = null,
    @JvmField var i: Int? = null,
) : Parcelable
