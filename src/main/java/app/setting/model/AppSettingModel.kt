/*
 * Sends stealth-mode setting updates to the server through a SettingApi that Retrofit creates once
 * per model. Request params are built from the subscriber through RequestParamsFactory, the
 * settings travel as a JSON body, and the resulting subscription is tracked in the inherited
 * mCompositeDisposable.
 */
package app.setting.model

import app.api.flatMapUnwrap
import app.api.subscribeWithCompose
import app.dialog.support.RequestParamsFactory
import app.setting.api.SettingApi
import v9.ApiSubscriber
import app.util.JsonParams
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import com.lannenia.base.mvp.model.DisposableModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AppSettingModel : DisposableModel() {

    private val api = RetrofitClient.getInstance().defaultRetrofit.create(SettingApi::class.java)

    fun updateStealthSettings(
        stealthOnline: Int? = -1,
        stealthVisit: Int? = -1,
        subscriber: ApiSubscriber<HonourVipSetBean>
    ) {
        val params = RequestParamsFactory.createParams(subscriber)
            .build(MainApplication.getAppContext())
        val body = JsonParams().apply {
            // Null or negative values, including the -1 default, are left out of the body, so
            // passing one setting sends only that field. If both are omitted, the body is an empty
            // JSON object.
            stealthOnline?.takeIf { it > -1 }?.let { put("stealth_online", it) }
            stealthVisit?.takeIf { it > -1 }?.let { put("stealth_visit", it) }
        }.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        mCompositeDisposable.add(
            api.updateStealth(params, body)
                .flatMapUnwrap()
                .subscribeWithCompose(subscriber)
        )
    }

}
