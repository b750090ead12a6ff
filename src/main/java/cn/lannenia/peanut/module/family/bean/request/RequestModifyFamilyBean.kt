/*
 * Adds family_id to the create fields, which start out empty.
 */
package cn.lannenia.peanut.module.family.bean.request

import androidx.annotation.Keep

@Keep
class RequestModifyFamilyBean(val family_id: Long? = 0) : RequestCreateFamilyBean()
