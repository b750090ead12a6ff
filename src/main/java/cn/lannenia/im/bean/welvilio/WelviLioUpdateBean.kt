/*
 * Parcelable update pairing a uid with fans-group entry info, both nullable.
 */
package cn.lannenia.im.bean.welvilio

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class WelviLioUpdateBean(
    var uid: Long? = null,
    var fans_group: WelviLioEntryInfo? = null,
) : Parcelable
