package cn.lannenia.peanut.bean.sms

/**
 * @Desc:换绑手机号校验结果：receipt 为后续步骤的凭证，uid 为该手机号的账号，real_auth 为 1 时需先实名验证
 */
class ReplacePhoneBean {
    var receipt: String = ""
    var uid: Long = 0
    var real_auth: Int = 0
}
