/*
 * Holds one seat application; only serving_type and cp_pk may be null.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.lantaren.model.LantaRenUser
import com.lannenia.work.bean.CPPKInfo

data class LantaRenSeatApplyBean(
    val serving_type: String?,
    val expect_mike: Int,
    val manager: LantaRenUser,
    val cp_pk: CPPKInfo?
)
