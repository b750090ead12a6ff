/*
 * Holds a nullable KTV parameter bean, target user id and room id.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

@Keep
data class SendKTVFreeGiftBody(
    var ktv_param: KtvParamBean? = null,
    var target_uid: Long? = 0L,
    var room_id: Long? = 0L,
) {

}
