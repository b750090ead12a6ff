package hq

import app.login.verification.SmsVerificationHost
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 换绑手机号各步骤页面的 View：发送验证码、校验旧手机号、检查新手机号、提交换绑的结果都交给它。
 * A page overrides only the results of its own step; the others do nothing.
 */
interface PhoneVerifyView : BaseView<FragmentEvent> {

    /** 发送短信验证码时的图形验证承载器 */
    fun getHelper(): SmsVerificationHost

    fun onSendCodeSuccess(data: Any)

    fun onSendCodeFailed(error: Any)

    fun onPhoneChecked(success: Boolean)

    fun onVerifySuccess(data: Any)

    fun onChangeSuccess(data: Any)

    fun onCheckPhoneResult(result: Result<ReplacePhoneBean>) {}

    fun onReplacePhoneResult(result: Result<Any>) {}

    fun onSendCodeResult(result: Result<Any>) {}

    fun onVerifyCodeResult(result: Result<Any>) {}

    fun onLoadingChanged(state: Boolean) {}

    /** Whether phone and countryCode are still what the page's request was made for. */
    fun isCurrentPhone(phone: String, countryCode: String?): Boolean
}
