/*
 * Drives a bind-phone screen: sendVerifyCode checks input and hands the SMS send to a
 * captcha-aware coordinator, and submitBindPhone posts area code, uid, phone and code to the bind
 * endpoint. The shared state is the sending flag and nextSendTime, an elapsedRealtime deadline for
 * the 60-second resend cooldown. updateButtonState reads both, plus the coordinator's state, to
 * set the submit button and resend label. Call resumeCountDown when the screen returns so the
 * label catches up with time that passed meanwhile.
 */
package app.ui

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import app.chat.safe.AccountManager
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.report.BindPhoneReporter
import app.util.JsonParams
import app.fileutil.StringUtils
import app.login.LoginPasswordModel
import toast.ToastUtils
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.BaseModel
import helper.BaseHelper

class BindPhonePresenter(context: Context?, val view: LoginView, private val captchaStatisticsScene: String = "auth_third_party_bind_phone") : BaseHelper(context) {
	val context: Context? = context
	var sending = false
		private set
	private val smsService = LoginPasswordModel()
	/**
	 * The state callback reads requestHelper itself, which resolves only after this lazy
	 * initializer has returned; it mirrors the coordinator's sending state into the loading
	 * indicator.
	 */
	private val requestHelper: SmsVerificationCoordinator<Any?> by lazy {
		SmsVerificationCoordinator<Any?>(
			view.smsVerificationHost,
			onStateChanged = {
				if (requestHelper.isSending) view.showLoading() else view.hideLoading()
				updateButtonState()
			},
		)
	}

	private var countDownTimer: CountDownTimer? = null
	/**
	 * Deadline on the elapsedRealtime clock, so wall-clock changes do not shorten the cooldown; 0
	 * means no cooldown.
	 */
	private var nextSendTime: Long = 0

	/** Whether the resend cooldown is still running. */
	val isCounting: Boolean
		get() = SystemClock.elapsedRealtime() < nextSendTime

	/**
	 * Reuses whatever timer is stored, so a RefreshCountDownTimer left by resumeCountDown is
	 * restarted with its own duration; cancel then start restarts from the beginning. nextSendTime
	 * is not touched.
	 */
	private fun startCountDown() {
		if (countDownTimer == null) {
			countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
				override fun onTick(millisUntilFinished: Long) {
					view.updateRegion(context?.getString(R.string.setting_send_code_count, millisUntilFinished / 1000), false)
				}

				override fun onFinish() {
					view.updateRegion(context?.getString(R.string.get_verify_code), true)
				}
			}
		}
		countDownTimer?.cancel()
		countDownTimer?.start()
	}

	/**
	 * Replaces any timer with one ending at nextSendTime: with nextSendTime 160000 ms and now
	 * 130500 ms, a 29500 ms timer refreshes the label each second.
	 */
	fun resumeCountDown() {
		cancelCountDown()
		updateButtonState()
		val remaining = nextSendTime - SystemClock.elapsedRealtime()
		if (remaining <= 0L) {
			return
		}
		countDownTimer = RefreshCountDownTimer(remaining).start()
	}

	private fun updateButtonState() {
		val canSend = !requestHelper.hasOperation || sending
		view.setSubmitEnabled(canSend)
		val now = SystemClock.elapsedRealtime()
		val remaining = (nextSendTime - now).coerceAtLeast(0L)
		val text = if (remaining > 0L) {
			// Rounds up so the label never reads 0 while time remains: 29500 ms shows 30, and 1 ms
			// shows 1.
			context?.getString(R.string.setting_send_code_count, (remaining + 999) / 1000)
		} else {
			context?.getString(R.string.get_verify_code)
		}
		val showLink = remaining == 0L && !(!requestHelper.hasOperation || sending)
		view.updateRegion(text, showLink)
	}

	fun sendVerifyCode(phone: String?, areaCode: String? = "86") {
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showAppTextToast(context?.getString(R.string.txt_phone_null_hint))
			return
		}
		// The area code must parse as a positive Long, so "abc" or "0" shows the error toast. It
		// is sent back through toString(), so "086" goes out as "86".
		val areaCodeValue = areaCode?.toLongOrNull()
		if (areaCodeValue == null || areaCodeValue <= 0L) {
			ToastUtils.showAppTextToast(context?.getString(R.string.txt_acquire_code_error_hint))
			return
		}
		// Taps during a bind submit or before the cooldown deadline are ignored silently.
		if (sending || SystemClock.elapsedRealtime() < nextSendTime) {
			return
		}
		val request = SmsRequest(phone!!, areaCodeValue)
		if (AccountManager.getUid4() == 0L) {
			return
		}
		// The fourth lambda is true only for a non-null value with a non-empty string form. On
		// success the cooldown ends 60 s from now, and resumeCountDown drives the label from that
		// deadline.
		requestHelper.startVerification(
			phone,
			captchaStatisticsScene,
			{ proof, callback -> smsService.sendSmsVerifyWithCaptcha("BIND_PHONE", request.phone, request.areaCode.toString(), proof, callback) },
			{ view.canHandle(request) },
			{ !it?.toString().isNullOrEmpty() },
			onSuccess = { _ ->
				ToastUtils.showAppTextToast(context?.getString(R.string.txt_code_send_hint))
				nextSendTime = SystemClock.elapsedRealtime() + 60000
				resumeCountDown()
			},
			onFailure = { e ->
				if (e == null) {
					ToastUtils.showAppTextToast(context?.getString(R.string.txt_acquire_code_error_hint))
				} else {
					ToastUtils.showAppTextToast(context?.getString(R.string.txt_acquire_error) + e.message)
				}
			},
		)
	}

	fun submitBindPhone(phone: String?, code: String?, areaCode: String? = "86") {
		if (sending) {
			return
		}
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showAppTextToast(context?.getString(R.string.txt_phone_null_hint))
			return
		}
		if (StringUtils.isEmpty(code)) {
			ToastUtils.showAppTextToast(context?.getString(R.string.please_input_verify_code))
			return
		}
		cancelPendingRequest()
		// Set before the request so repeated calls stop at the guard above until a callback resets
		// it.
		sending = true
		updateButtonState()
		view.showLoading()
		val fStr = JsonParams().apply {
			put("area_code", areaCode)
			put("uid", AccountManager.getUid4())
			put("phone", phone)
			put("code", code)
		}.json.toString()
		val params = SignParams.ParamsBuilder().build2(context)
		// getLifecycleProvider() must be non-null here, or the !! throws.
		BaseModel(context, getLifecycleProvider()!!).subscribe(HttpClient.getInstance().post(ApiUrls.BIND_PHONE, fStr, params, GenericType(String::class.java)),
			object : NetErrorSubscriber<String>() {
				override fun onNext(s: String) {
					resetSending()
					view.hideLoading()
					view.showMessage(phone!!)
				}

				override fun onError(e: ApiException?) {
					resetSending()
					view.hideLoading()
					BindPhoneReporter.reportFailure(phone, code, e?.code, e?.message)
					if (e == null) {
						ToastUtils.showAppTextToast(context?.getString(R.string.txt_binding_error_hint))
					} else {
						ToastUtils.showAppTextToast(context?.getString(R.string.txt_binding_error) + e.message)
					}
				}

				override fun onCompleted() {
					// Resets only if onNext or onError has not already done so, which avoids a
					// second hideLoading.
					if (sending) {
						resetSending()
						view.hideLoading()
					}
				}
			})
	}

	override fun onError(e: Throwable) {}

	fun cancelPendingRequest() {
		requestHelper.cancelCurrent()
	}

	fun cancelCountDown() {
		countDownTimer?.cancel()
		countDownTimer = null
	}

	fun canSubmit(): Boolean = true

	private fun resetSending() {
		sending = false
		updateButtonState()
	}

	/**
	 * Shows toasts and starts the fixed 60-second label timer but leaves nextSendTime unchanged,
	 * so the cooldown checks in sendVerifyCode and isCounting do not see it.
	 */
	inner class SendCodeObserver : NetErrorSubscriber<String>() {
		override fun onError(e: ApiException?) {
			if (e == null) {
				ToastUtils.showAppTextToast(context?.getString(R.string.txt_acquire_code_error_hint))
			} else {
				ToastUtils.showAppTextToast(context?.getString(R.string.txt_acquire_error) + e.message)
			}
		}

		override fun onNext(s: String) {
			ToastUtils.showAppTextToast(context?.getString(R.string.txt_code_send_hint))
			startCountDown()
		}
	}

	/**
	 * Each tick recomputes the label from nextSendTime through updateButtonState rather than using
	 * millisUntilFinished.
	 */
	inner class RefreshCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
		override fun onTick(millisUntilFinished: Long) {
			updateButtonState()
		}

		override fun onFinish() {
			updateButtonState()
		}
	}
}
