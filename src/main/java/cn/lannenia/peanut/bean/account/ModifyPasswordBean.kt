/*
 * Holds a password with tel, ticket, an area_code defaulting to 86, and optional email.
 */
package cn.lannenia.peanut.bean.account

class ModifyPasswordBean(
    val password: String,
    val tel: String,
    val ticket: String,
    val area_code: Int? = 86,
    val email: String? = null
)
