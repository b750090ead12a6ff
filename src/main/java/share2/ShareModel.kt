/*
 * Sends social API requests for fan and friend lists and for union and family invitations. Each
 * method builds its parameters, calls the Retrofit SocialApi proxy and unwraps the response with
 * RxFlatMapHelper. It then subscribes the caller's ApiSubscriber, which receives the result. Every
 * resulting Disposable goes into one shared CompositeDisposable, so cancelAll stops every request
 * still in flight.
 */
package share2

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ParamsFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.SubscriberParamsFactory
import app.params.ContextParamsHelper
import app.util.JsonParams
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import social.SocialApi
import io.reactivex.disposables.CompositeDisposable

class ShareModel {
    /**
     * Holds every request subscription this instance has started, and is cleared as a whole by
     * cancelAll.
     */
    private val dispatcher: CompositeDisposable = CompositeDisposable()
    private val service: SocialApi =
        RetrofitClient.getInstance().getDefaultRetrofit().create(SocialApi::class.java)

    fun cancelAll() {
        // clear() disposes the current subscriptions but keeps the container usable, so fetches
        // made after cancelAll still run. dispose() would cancel each later addition at once.
        dispatcher.clear()
    }

    fun fetchFans(page: Int, subscriber: ApiSubscriber<BasePageBean<FansBean>>) {
        val params =
            RequestParamsFactory.createParams(subscriber, "subscriber").apply {
                map.put("type", "FANS")
                map.put("page", page)
            }
        // The page size is fixed here at 20, while the page number comes from the caller and goes
        // into the map.
        val requestParams = ContextParamsHelper.buildWithContext(params.map, "size", 20, params)
        dispatcher.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getFans(requestParams)),
                subscriber
            )
        )
    }

    fun fetchFriends(uid: Long, page: Int, subscriber: ApiSubscriber<BasePageBean<FriendBean>>) {
        val params =
            RequestParamsFactory.createParams(subscriber, "subscriber").apply {
                map.put("uid", uid)
            }
        // Here the page goes through buildWithContext and no size is passed, unlike fetchFans.
        val requestParams = ContextParamsHelper.buildWithContext(params.map, "page", page, params)
        dispatcher.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getFriends(requestParams)),
                subscriber
            )
        )
    }

    fun inviteToUnion(
        allianceId: Long,
        targetUid: String,
        subscriber: ApiSubscriber<UnionInviteJoinBean>
    ) {
        // Built with the application context rather than an activity, so the call needs no screen
        // to be alive.
        val params = SubscriberParamsFactory.createSubscriberParams(
            targetUid,
            "targetUid",
            subscriber,
            "subscriber"
        ).build(MainApplication.getAppContext())
        // The JSON body repeats the target uid under snake_case keys, next to the alliance id.
        val params1 = JsonParams().apply {
            this.put("alliance_id", allianceId)
            this.put("target_uid", targetUid)
        }
        // Sends the JSON text as the request body with a UTF-8 JSON content type.
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params1.json.toString())
        dispatcher.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    service.inviteUnion(
                        params,
                        requestBody
                    )
                ),
                subscriber
            )
        )
    }

    fun inviteToFamily(
        familyId: String,
        targetUid: String,
        subscriber: ApiSubscriber<FamilyInviteJoinBean>
    ) {
        val params = SubscriberParamsFactory.createSubscriberParams(
            targetUid,
            "targetUid",
            subscriber,
            "subscriber"
        ).build(MainApplication.getAppContext())
        // Builds the body from key and value pairs in order. The shape matches inviteToUnion, but
        // the family id is a String.
        val params1 = ParamsFactory.createParams(
            "family_id", familyId,
            "target_uid", targetUid
        )
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params1.json.toString())
        dispatcher.add(
            RxSubscribeHelper.subscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    service.inviteFamily(
                        params,
                        requestBody
                    )
                ),
                subscriber
            )
        )
    }
}
