/*
 * Sends phone-replacement requests through the inherited apiService and delivers each parsed
 * response to a caller-supplied ApiSubscriber. Every method follows the same path. It builds a
 * request body and creates fresh SignParams from the application context. It then calls the
 * primary or Alt endpoint chosen by the alternate flag and passes the result through
 * RxFlatMapHelper.flatMapUnwrap. Finally it subscribes through
 * RxSubscribeHelper.subscribeWithCompose and adds the returned subscription to the composite from
 * getCompositeDisposable(). Nothing is stored between calls, so each request stands on its own.
 */
package app.account

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.JsonBodyUtil
import app.login.LoginPasswordModel
import app.net.SignParams
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import v9.ApiSubscriber

class PhoneReplaceRepository : LoginPasswordModel() {
    fun requestReplacePhone(
        alternate: Boolean,
        phone: String,
        areaCode: String,
        subscriber: ApiSubscriber<ReplacePhoneBean>,
    ) {
        // The body carries only phone and area_code, and these key names are what the server
        // receives, so renaming them changes the request.
        val body = JsonBodyUtil.toRequestBody(
            JsonParams().apply {
                put("phone", phone)
                put("area_code", areaCode)
            }.params,
            okhttp3.RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull(),
        )
        // Only one endpoint is called: alternate = true picks the Alt variant, which gets the same
        // signed params and body as the primary one.
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                if (alternate) {
                    // SignParams is built anew for each request rather than cached in the
                    // repository.
                    apiService.requestReplacePhoneAlt(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        body,
                    )
                } else {
                    apiService.requestReplacePhone(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        body,
                    )
                },
            ),
            subscriber,
        ).also { getCompositeDisposable().add(it) }
    }

    fun postJsonBody(
        alternate: Boolean,
        body: String,
        subscriber: ApiSubscriber<String>,
    ) {
        // The caller's string is sent as the body unchanged, with no parsing or check that it is
        // valid JSON.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        val disposables = getCompositeDisposable()
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                if (alternate) {
                    apiService.postJsonAlt(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        requestBody,
                    )
                } else {
                    apiService.postJson(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        requestBody,
                    )
                },
            ),
            subscriber,
        ).also { disposables.add(it) }
    }

    fun confirmReplacePhone(
        alternate: Boolean,
        code: String,
        phone: String,
        areaCode: String,
        receipt: String,
        subscriber: ApiSubscriber<ReplacePhoneBean>,
    ) {
        // Unlike the first request, this body adds code and receipt alongside phone and area_code,
        // all four taken from the caller.
        val body = JsonBodyUtil.toRequestBody(
            JsonParams().apply {
                put("code", code)
                put("phone", phone)
                put("receipt", receipt)
                put("area_code", areaCode)
            }.params,
            okhttp3.RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull(),
        )
        val disposables = getCompositeDisposable()
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                if (alternate) {
                    apiService.confirmReplacePhoneAlt(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        body,
                    )
                } else {
                    apiService.confirmReplacePhone(
                        SignParams.Builder().create(MainApplication.getAppContext()),
                        body,
                    )
                },
            ),
            subscriber,
        ).also { disposables.add(it) }
    }

    /**
     * Always uses the non-Alt confirmReplacePhone endpoint and sends only code and phone, without
     * area_code or receipt.
     */
    fun verifyReplacePhone(code: String, phone: String, subscriber: ApiSubscriber<ReplacePhoneBean>) {
        val body = JsonBodyUtil.toRequestBody(
            JsonParams().apply {
                put("code", code)
                put("phone", phone)
            }.params,
            okhttp3.RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull(),
        )
        val disposables = getCompositeDisposable()
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                apiService.confirmReplacePhone(
                    SignParams.Builder().create(MainApplication.getAppContext()),
                    body,
                ),
            ),
            subscriber,
        ).also { disposables.add(it) }
    }
}
