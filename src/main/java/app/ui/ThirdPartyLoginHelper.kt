/*
 * Base for a third-party login provider: every hook is an open no-op, so a subclass overrides only
 * the steps it supports, and the internal constructor keeps creation within the module.
 */
package app.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.util.ResultCallback

open class ThirdPartyLoginHelper
internal constructor(
	private val mActivity: AppCompatActivity,
	val loginCallBack: LoginReportListener,
) {
	internal open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
	}

	internal open fun login(callback: ResultCallback<Any>) {
	}

	internal open fun refreshToken(callback: ResultCallback<Any>) {
	}

	internal open fun logout(callback: ResultCallback<Any>) {
	}

	internal open fun unbind(callback: ResultCallback<Any>) {
	}

	internal open fun release() {
	}
}
