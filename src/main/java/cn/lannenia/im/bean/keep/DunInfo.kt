package cn.lannenia.im.bean.keep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The anti-spam business ids that the user's messages are checked with: the custom ones for
 * command messages whose type the user's tags name, the normal ones for every other message.
 */
@Parcelize
data class DunInfo(
    @JvmField var text_custom: String? = null,
    @JvmField var image_custom: String? = null,
    @JvmField var text_normal: String? = null,
    @JvmField var image_normal: String? = null,
) : Parcelable
