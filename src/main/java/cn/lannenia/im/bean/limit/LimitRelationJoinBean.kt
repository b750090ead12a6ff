/*
 * Carries the display data for joining a limited relation, and can be passed as Parcelable or
 * Serializable; its two helpers check whether a uid is listed and whether the hide flag is set.
 */
package cn.lannenia.im.bean.limit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 限定关系加入信息
 */
@Keep
@Parcelize
data class LimitRelationJoinBean(val income_bg: String? = "",
                                 val income_user_avatar: String? = "",
                                 val income_user_name: String? = "",
                                 val income_user_role_name: String? = "",
                                 val limit_relation_name: String? = "",
                                 val user_avatar: String? = "",
                                 val user_name: String? = "",
                                 val limit_hide: Int? = 0,

                                 val limit_uids: ArrayList<Long>? = null) : Parcelable, Serializable {

    /**
     * A null limit_uids gives false; with uids [3, 7] and uid 7 the result is true.
     */
    fun isContainsMe(uid: Long): Boolean {
        val uids = limit_uids
        return uids != null && uids.contains(uid)
    }

    /**
     * Only exactly 1 hides; null, 0 or 2 give false.
     */
    fun isLimitHide(): Boolean {
        return limit_hide == 1
    }
}
