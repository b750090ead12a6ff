package com.lannenia.base.mvp.model

import app.observer.BaseSubscriber
import app.observer.ResultCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lifecycle.LifecycleProvider
import net.gardanex.ApiException

/**
 * Runs a request bound to its owner's lifecycle ([BaseModel.subscribe]: until a fragment's view or
 * an activity is destroyed; unbound for any other owner or none) and hands its value or its
 * failure to the callback.
 */
object DrawableViewTarget {

    @JvmStatic
    fun <T, P : LifecycleProvider<*>> subscribe(observable: Observable<T>, owner: P?, callback: ResultCallback<T>): Disposable =
        BaseModel.subscribe(owner, observable, object : BaseSubscriber<T>() {
            override fun onStart() {}

            override fun onCompleted() {}

            override fun onError(e: ApiException) = callback.onFailure(e)

            override fun onNext(response: T) = callback.onResult(response)
        })
}
