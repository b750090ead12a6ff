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
