package com.lannenia.base.mvp.model

import app.observer.BaseSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lifecycle.LifecycleProvider

/**
 * [BaseModel.subscribe] with the screen itself as the lifecycle, as the screens call it: the
 * request stops when the fragment's view or the activity goes.
 */
fun <T> LifecycleProvider<*>.subscribe(observable: Observable<T>, subscriber: BaseSubscriber<T>): Disposable =
    BaseModel.subscribe(this, observable, subscriber)

/**
 * Subscribes this request for as long as [provider]'s screen lives (see [BaseModel.subscribe]),
 * handing its answer or its failure to [callback], as the room games' event reports do.
 */
fun <T> Observable<T>.subscribeWithLifecycle(provider: LifecycleProvider<*>, callback: app.observer.ResultCallback<T>): Disposable =
    BaseModel.subscribe(provider, this, object : BaseSubscriber<T>() {
        override fun onNext(response: T) = callback.onResult(response)

        override fun onError(e: net.gardanex.ApiException) = callback.onFailure(e)
    })
