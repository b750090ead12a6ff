package cn.lannenia.peanut.module.petv2.ui

import android.content.Context
import app.net.HttpObserver

/**
 * A request's observer that hands on its value (onSuccess) or its failure's code (onError; null
 * for a network failure). The context is the page that asked; showLoading tells whether it shows
 * a loading view meanwhile (the pet home passes false).
 */
abstract class ApiInternalCallback<T>(val context: Context?, val showLoading: Boolean) : HttpObserver<T>() {

    open fun onError(errorCode: String?) {
    }

    override fun onFail(message: String?, code: String?) {
        onError(code)
    }

    override fun onNetworkError() {
        onError(null as String?)
    }
}
