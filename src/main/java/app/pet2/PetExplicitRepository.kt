/*
 * Wraps two pet-related network calls, one that reads explicit pet info and one that posts a pet
 * display setting, in RxJava chains that are subscribed with the caller's ApiSubscriber. Each live
 * subscription is held in one shared CompositeDisposable so that dispose() can cancel every
 * request still in flight. When a request ends, its finally step removes that subscriber from the
 * container again.
 */
package app.pet2

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.SubscriberParamsFactory
import app.rx.RxSchedulers
import v9.ApiSubscriber
import app.util.ParamMap
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PetExplicitInfoResp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PetExplicitRepository {

    /**
     * Holds the subscriber of every request still running, so it can be cancelled together with
     * the others.
     */
    private val disposables = CompositeDisposable()

    private val api: PetApi = ApiServiceFactory.createApi(PetApi::class.java)

    fun dispose() {
        // clear() disposes every tracked subscriber but keeps the container usable, so requests
        // made after this call are still tracked.
        disposables.clear()
    }

    fun queryPetExplicitInfo(subscriber: ApiSubscriber<PetExplicitInfoResp>) {
        val params = RequestParamsFactory.createParams(subscriber)
            .build(MainApplication.getAppContext())

        val observable = RxFlatMapHelper.flatMapUnwrap(api.getPetExplicitInfo(params))
            .compose(RxSchedulers.applySchedulers())
            .doFinally {
                // delete() removes the subscriber without disposing it, because it is already
                // finishing; this stops finished requests from piling up in the container.
                disposables.delete(subscriber)
            }
            .subscribeWith(subscriber)
        // Registered after subscribing so that dispose() can cancel this request while it is still
        // running.
        disposables.add(observable)
    }

    fun updatePetDisplay(
        show: Boolean,
        type: String,
        subscriber: ApiSubscriber<Any>
    ) {
        val params = SubscriberParamsFactory.createSubscriberParams(type, subscriber)
            .build(MainApplication.getAppContext())
        val paramMap = ParamMap()
        // The flag is sent as 1 or 0, not as a JSON boolean.
        paramMap.put("show", if (show) 1 else 0)
        paramMap.put("type", type)
        val json = paramMap.json.toString()
        // The JSON built from the param map becomes the raw request body, typed as UTF-8 JSON.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json
        )
        val observable = RxFlatMapHelper.flatMapUnwrap(
            api.reportPetFloat(params, requestBody)
        )
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disposables.delete(subscriber)
            }
            .subscribeWith(subscriber)
        disposables.add(observable)
    }

    companion object {
        const val momentaryType = "MOMENTARY"
        const val permanentType = "PERMANENT"
    }
}
