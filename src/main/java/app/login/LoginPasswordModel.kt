/*
 * Builds and sends account requests: a password change, email codes and SMS codes, with or without
 * a captcha proof. Each request pairs a JSON body with the params from ParamsBuilder().build2 and
 * goes to the LoginApi service made by ApiServiceFactory. Three methods store their subscriptions
 * in executor, and cancelRequests clears it together with replaceRequests.
 * sendSmsVerifyWithCaptcha does not store its subscription: it returns the Disposable to the
 * caller and passes the raw response through handleResponse and handleError.
 */
package app.login

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.account.ModifyPasswordBean
import cn.lannenia.peanut.bean.sms.SendEmailVerifyBean
import cn.lannenia.peanut.bean.sms.SendSmsVerifyBean
import com.google.gson.JsonParser
import app.ui.CaptchaProof
import g00.LoginApi
import app.dialog.support.ApiServiceFactory
import app.dialog.support.subscribeRxMainThread
import app.api.flatMapUnwrap
import app.api.subscribeWithCompose
import app.rx.RxSchedulers
import app.net.SignParams.ParamsBuilder
import app.observer.BaseSubscriber
import app.account.PhoneReplaceApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.json.JsonUtils
import app.chat.safe.AccountManager
import v9.ApiSubscriber
import net.gardanex.ApiException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

open class LoginPasswordModel {
    /**
     * Holds the subscriptions of changePassword, sendEmailVerify and sendSmsVerify, and is created
     * on first use. clear() disposes them but leaves the container usable, so the model can send
     * new requests after cancelRequests.
     */
    val executor by lazy { CompositeDisposable() }
    val api: LoginApi = ApiServiceFactory.createApi(LoginApi::class.java)
    val apiService: PhoneReplaceApi = ApiServiceFactory.createApi(PhoneReplaceApi::class.java)
    /**
     * Nothing in this class adds to this container; callers fill it through
     * getCompositeDisposable().
     */
    private val replaceRequests by lazy { CompositeDisposable() }

    /**
     * The subscriptions of the phone replacement requests; cancelRequests() cancels them too.
     */
    fun getCompositeDisposable(): CompositeDisposable = replaceRequests

    /**
     * The Disposable returned by sendSmsVerifyWithCaptcha is in neither container, so this call
     * does not stop it; the caller must dispose it.
     */
    fun cancelRequests() {
        executor.clear()
        replaceRequests.clear()
    }


    /**
     * 修改密码：邮箱非空时按邮箱修改，否则按手机号和区号修改
     */
    fun changePassword(
        password: String,
        ticket: String,
        email: String?,
        subscriber: ApiSubscriber<Any?>
    ) {
        // Phone and area code are read from AccountManager on each call and are sent only in the
        // phone branch below.
        val phone = AccountManager.getPhone()
        val areaCode = AccountManager.getAreaCode().parseAreaCode()

        // The email branch sends an empty phone and a null area code. The phone branch sends ""
        // for a null phone and "" for the email.
        executor.add(api.modifyPassword(
            ParamsBuilder().build2(MainApplication.getAppContext()),
            JsonUtils.toJson(
                if (email.isNullOrEmpty()) {
                    ModifyPasswordBean(password, phone ?: "", ticket, areaCode, "")
                } else {
                    ModifyPasswordBean(password, "", ticket, null, email)
                }
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
            .flatMapUnwrap()
            .compose(RxSchedulers.ioMain())
            .subscribeRxMainThread(subscriber))
    }

    /**
     * Passes a null email, so the request always takes the phone branch of changePassword.
     */
    fun changePasswordByTicket(
        password: String,
        ticket: String,
        subscriber: ApiSubscriber<Any?>
    ) {
        changePassword(password, ticket, null, subscriber)
    }

    /**
     * Examples: "852" gives 852, while "", null and "+86" (which toIntOrNull rejects) all give 86.
     * As a member extension it can be called only within this class's scope.
     */
    fun String?.parseAreaCode(): Int {
        return this?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 86
    }

    fun sendEmailVerify(
        email: String,
        scene: String,
        subscriber: ApiSubscriber<Any?>
    ) {
        // The email and scene are serialized as one JSON object and sent with the UTF-8 JSON media
        // type used by every request here.
        val body = JsonUtils.toJson(
            SendEmailVerifyBean(email, scene)
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        executor.add(
            api.sendEmailCode(
                ParamsBuilder().build2(MainApplication.getAppContext()),
                body
            )
                .flatMapUnwrap()
                .subscribeWithCompose(subscriber)
        )
    }


    //发送一次性验证码
    fun sendSmsVerify(
        scene: String,
        phone: String,
        phoneCode: String?,
        subscriber: ApiSubscriber<Any?>
    ) {
        // Has the same body shape as sendSmsVerifyWithCaptcha when that method gets no captcha
        // proof.
        val body = JsonUtils.toJson(
            SendSmsVerifyBean(scene, phone, phoneCode)
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executor.add(
            api.sendSmsCode(
                ParamsBuilder().build2(MainApplication.getAppContext()),
                body
            ).flatMapUnwrap()
                .subscribeWithCompose(subscriber))
    }

    /**
     * 带验证码防护的发送短信验证码方法
     */
    fun sendSmsVerifyWithCaptcha(
        scene: String,
        phone: String,
        phoneCode: String?,
        captchaProof: CaptchaProof?,
        callback: BaseSubscriber<Any?>
    ): Disposable {
        // 验证输入参数
        require(captchaProof == null || captchaProof.isValid()) {
            "Invalid captcha proof"
        }

        // 构建请求体
        val requestBodyObj = JsonParser.parseString(
            JsonUtils.toJson(
                SendSmsVerifyBean(scene, phone, phoneCode)
            )
        ).asJsonObject.apply {
            // The bean is serialized and then parsed back into a JsonObject, so these two fields
            // can be added even though SendSmsVerifyBean lacks them. A null proof leaves the body
            // unchanged.
            captchaProof?.let {
                addProperty("ticket_info", it.ticketInfo)
                addProperty("captcha_id", it.captchaId)
            }
        }

        // 发起API请求
        return api.sendSmsCode(
            ParamsBuilder().build2(MainApplication.getAppContext()),
            requestBodyObj.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
            .compose(RxSchedulers.ioMain())
            .subscribe(
                { response ->
                    handleResponse<Any?>(callback, response)
                },
                { error ->
                    handleError(callback, error)
                },
                {
                    // This is forwarded after handleResponse runs, even when handleResponse called
                    // onError for a non-1000 status. The callback can therefore receive onError
                    // and then onCompleted.
                    callback.onCompleted()
                }
            )
    }

    /**
     * 集中处理响应结果
     */
    private fun <T> handleResponse(
        subscriber: BaseSubscriber<Any?>,
        response: HttpResponse<T>?
    ) {
        // Only status 1000 counts as success. Any other status, or a null response, becomes an
        // ApiException whose code is the status, or -1 when the response is missing.
        if (response?.status == 1000) {
            // Reaching this branch means the response is non-null, but data itself may still be
            // null.
            subscriber.onNext(response?.data)
        } else {
            // The desc text, possibly null, becomes the message of the wrapped Exception.
            subscriber.onError(
                ApiException(
                    Exception(response?.desc),
                    response?.status ?: -1,
                    response?.data
                )
            )
        }
    }

    /**
     * 集中处理错误
     */
    private fun handleError(
        subscriber: BaseSubscriber<Any?>,
        error: Throwable
    ) {
        // Every failure of the stream reaches the callback as an ApiException built by
        // fromThrowable.
        subscriber.onError(ApiException.fromThrowable(error))
    }
}
