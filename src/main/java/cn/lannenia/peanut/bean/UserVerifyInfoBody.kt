package cn.lannenia.peanut.bean

/**
 * 实名认证提交的身份信息: 姓名和身份证号
 */
data class UserVerifyInfoBody(
    var name: String? = null,
    var id_no: String? = null,
    var receipt: String? = null
)
