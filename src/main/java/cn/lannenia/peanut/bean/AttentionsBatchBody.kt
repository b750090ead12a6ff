/*
 * Wraps a nullable list of target uids, null by default.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

data class AttentionsBatchBody(
    val target_uid_list: ArrayList<Long>? = null
)
