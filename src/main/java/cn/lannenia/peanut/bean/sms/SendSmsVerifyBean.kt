package cn.lannenia.peanut.bean.sms

import com.google.gson.annotations.SerializedName

/**
 * @Desc:获取验证码
 */
class SendSmsVerifyBean(val scene: String, val phone: String, @SerializedName("area_code") var areaCode: String? = null)
