/*
 * Binds a phone to the account using a one-key login access token. bindPhone builds a JSON body
 * from the OneKeyLogin singleton's type and credential and posts it, signed, to the one-key bind
 * endpoint. The outcome goes to the optional BindPhoneCallback, while the optional view only shows
 * and hides loading.
 */
package app.ui

import android.content.Context
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.login.onekey.OneKeyLogin
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.JsonParams
import app.util.Logger3
import toast.ToastUtils
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.BaseModel
import helper.BaseHelper
import org.json.JSONObject
import mvp.BaseView

class ThirdPartyBindPhoneRequest(
	val context: Context?,
	val view: BaseView<*>?,
	val callback: BindPhoneCallback? = null,
) : BaseHelper(context) {
	private val logTag = ThirdPartyBindPhoneRequest::class.java.simpleName

	interface BindPhoneCallback {
		fun onSuccess(phone: String)

		fun onFail()
	}

	fun bindPhone(accessToken: String, token: String) {
		view?.showLoading()
		val fStr = JsonParams().apply {
			put("login_type", OneKeyLogin.Companion.getInstance().oneKeyType)
			put("access_token", accessToken)
			put("openid", OneKeyLogin.Companion.getInstance().appCredential)
			put("platform", "ANDROID")
			// token is sent only when non-empty; an empty string omits the key.
			if (token.isNotEmpty()) {
				put("token", token)
			}
		}.json.toString()
		val params = SignParams.ParamsBuilder().build2(context)
		// getLifecycleProvider() must be non-null, or the !! throws.
		BaseModel(context, getLifecycleProvider()!!).subscribe(HttpClient.getInstance().post(ApiUrls.BIND_PHONE_ONE_KEY, fStr, params, GenericType(String::class.java)),
			object : NetErrorSubscriber<String>() {
				override fun onNext(s: String) {
					view?.hideLoading()
					// A body that is not JSON, or lacks a phone key readable as a string, throws
					// inside the try and turns the success response into onFail.
					try {
						val json = JSONObject(s)
						val phone = json.getString("phone")
						Logger3.d(logTag, "bindPhoneSy success s: $s, phone: $phone")
						callback?.onSuccess(phone)
					} catch (e: Exception) {
						e.printStackTrace()
						callback?.onFail()
					}
				}

				override fun onError(e: ApiException?) {
					view?.hideLoading()
					Logger3.error(logTag, "bindPhoneSy onError code: ${e?.code}, msg: ${e?.message}")
					// onFail runs before the toast; a null exception gets the generic binding
					// error text.
					callback?.onFail()
					if (e == null) {
						ToastUtils.showAppTextToast(context?.getString(R.string.txt_binding_error_hint))
					} else {
						ToastUtils.showAppTextToast(context?.getString(R.string.txt_binding_error) + e.message)
					}
				}
			})
	}

	override fun onError(e: Throwable) {}
}
