/*
 * Issues the user's notice and push-setting requests through a UserNoticeApi, each signed with
 * parameters built from the application context. Every returned subscription is added to one
 * lazily created CompositeDisposable, so refresh() cancels all requests still in flight and leaves
 * the manager usable. Responses pass through flatMapUnwrap before they reach the caller's
 * ApiSubscriber.
 */
package usernotice

import app.dialog.support.ApiServiceFactory
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.my.UserSettingInfo
import io.reactivex.disposables.CompositeDisposable
import json.toJson
import app.net.SignParams
import noticeapi.UserNoticeApi
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.api.flatMapUnwrap
import app.api.subscribeWithCompose

/**
 * 用户Notice 设置
 *
 */
open class UserNoticeSettingManager {

    /**
     * Created on first use by any request or by refresh.
     */
    private val service by lazy { createService() }

    private fun createService(): CompositeDisposable {
        return CompositeDisposable()
    }

    private val api: UserNoticeApi = ApiServiceFactory.createApi(UserNoticeApi::class.java, "create(...)")

    fun refresh(){
        // clear() disposes the held subscriptions and empties the container, unlike dispose(),
        // which would reject later additions.
        service.clear()
    }

    /**
     * 获取 推送设置信息
     */
    fun fetchUserSettings( subscriber:ApiSubscriber<UserSettingInfo>) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The !! throws NullPointerException if the signed-parameter build returns null, before
        // any request is made.
        service.add(api.getUserSettings(params!!)
                .flatMapUnwrap()
                .subscribeWithCompose(subscriber))
    }

    fun saveUserSettings(body: String, subscriber: ApiSubscriber<UserSettingInfo>){
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The body string is sent as it is with a JSON UTF-8 media type and is not validated here.
        service.add(api.saveUserSettings(params!!, body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }

    /**
     * 刷新提醒数量
     */
    fun requestNotice(type: Int, subscriber: ApiSubscriber<Any>) {
        val builder = SignParams.ParamsBuilder()
        // The type goes under the notice key; the hide and show requests below put theirs under
        // their own keys in the same way.
        builder.paramMap["notice"] = type
        val params = builder.build(MainApplication.getAppContext())
        service.add(api.getNotice(params!!)
                 .flatMapUnwrap()
                 .subscribeWithCompose(subscriber))
    }

    /**
     * 隐藏提醒消息
     */
    fun hideUserNotice(type: Int,subscriber: ApiSubscriber<Boolean>) {
        val builder = SignParams.ParamsBuilder()
        builder.paramMap["hide"] = type
        val params = builder.build(MainApplication.getAppContext())
        service.add(api.hideNotice(params!!)
             .flatMapUnwrap()
             .subscribeWithCompose(subscriber))
    }

    /**
     * 开启提醒消息
     */
    fun showUserNotice(type: Int,subscriber: ApiSubscriber<Boolean>) {
        val builder = SignParams.ParamsBuilder()
        builder.paramMap["show"] = type
        val params = builder.build(MainApplication.getAppContext())
        service.add(api.showNotice(params!!)
             .flatMapUnwrap()
             .subscribeWithCompose(subscriber))
    }

    fun saveNoticeSetting(setting: UserNoticeSetting, subscriber: ApiSubscriber<UserNoticeSetting>) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // If toJson yields null, the !! below throws before any request is sent.
        val json = setting.toJson()
        service.add(api.saveNoticeSetting(params!!, json!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }
}
