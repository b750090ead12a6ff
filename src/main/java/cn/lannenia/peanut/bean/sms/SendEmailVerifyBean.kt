package cn.lannenia.peanut.bean.sms

/**
 * @Description 发送邮箱验证码
 */
data class SendEmailVerifyBean(
    val email: String,
    val scene: String
)
