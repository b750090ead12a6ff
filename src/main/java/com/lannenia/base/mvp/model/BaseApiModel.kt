/*
 * Builds one Retrofit service per instance from getServiceClass and gathers subscriptions passed
 * to addRequest so that clear disposes them together.
 */
package com.lannenia.base.mvp.model

import cn.ralvitor.retrofit.RetrofitClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseApiModel<T> {
    private val disposables = CompositeDisposable()
    val service: T
    /** The service under the name the CP room's model reads it by. */
    val mService: T get() = service

    abstract fun getServiceClass(): Class<T>

    open fun clear() {
        disposables.clear()
    }

    fun addRequest(request: Disposable) {
        disposables.add(request)
    }

    init {
        // This runs during base construction, so getServiceClass must not read subclass
        // properties.
        service = RetrofitClient.getInstance().getRetrofit().create(getServiceClass())
    }
}
