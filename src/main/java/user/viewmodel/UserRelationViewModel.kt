/*
 * Issues signed relation requests and exposes each result as a LiveData. Every method fills a
 * SignParams.ParamsBuilder and signs it with build2 and the app context. It then subscribes
 * through BaseModel.subscribe, bound to the caller's lifecycle provider, and writes the value in
 * onNext. Each call returns a new LiveData and nothing is cached in the ViewModel, so callers must
 * observe the returned instance. On error, fetchRelationBean stores an ApiResult2 failure and
 * isFollowing stores false. The other three methods set no value on error.
 */
package user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.support.NetworkRequestHelper
import app.net.ApiResult2
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.Relation
import cn.lannenia.peanut.bean.RelationBean
import com.lannenia.base.mvp.model.BaseModel
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import lifecycle.event.RelationData
import lifecycle.LifecycleProvider
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

class UserRelationViewModel : ViewModel() {

    fun fetchFans(
        provider: LifecycleProvider<ChatData>,
        type: String,
        page: Int
    ): LiveData<BasePageBean<FansBean>> {
        // A fresh instance per call: an observer of an earlier page's LiveData will not receive
        // this page.
        val data = MutableLiveData<BasePageBean<FansBean>>()
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("type", type)
        paramsBuilder.params.put("page", page)
        // The page size is fixed at 20 for every type.
        paramsBuilder.params.put("size", 20)
        BaseModel.subscribe(
            provider,
            HttpClient.getInstance().post(
                ApiUrls.RELATION,
                paramsBuilder.build2(AppContextHolder.getContext()),
                GenericType(BasePageBean::class.java, FansBean::class.java)
            ),
            object : NetErrorSubscriber<BasePageBean<FansBean>>() {
                override fun onNext(t: BasePageBean<FansBean>) {
                    // setValue must run on the main thread, so this relies on BaseModel.subscribe
                    // delivering onNext there.
                    data.value = t
                }
            }
        )
        return data
    }

    /**
     * Generic over the lifecycle event type, unlike fetchFans, which requires ChatData events.
     */
    fun <T> isUserBlocked(
        provider: LifecycleProvider<T>,
        uid: Long
    ): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val paramsBuilder = SignParams.ParamsBuilder()
        // This endpoint takes the user under "des_uid", while the other methods use "target_uid".
        paramsBuilder.params.put("des_uid", uid)
        BaseModel.subscribe(
            provider,
            HttpClient.getInstance().request(
                ApiUrls.BLOCK_STATUS,
                "",
                paramsBuilder.build2(AppContextHolder.getContext()),
                GenericType(Boolean::class.java)
            ),
            object : NetErrorSubscriber<Boolean>() {
                override fun onNext(t: Boolean) {
                    data.value = t
                }
            }
        )
        return data
    }

    fun <T> fetchRelationBean(
        provider: LifecycleProvider<T>,
        uid: Long
    ): LiveData<ApiResult2<RelationBean>> {
        // ApiResult2 carries both outcomes, so an observer can tell a failed request from one that
        // has not answered yet.
        val data = MutableLiveData<ApiResult2<RelationBean>>()
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("target_uid", uid)
        BaseModel.subscribe(
            provider,
            NetworkRequestHelper.requestWithClass(
                RelationBean::class.java,
                HttpClient.getInstance(),
                ApiUrls.RELATION,
                "",
                paramsBuilder.build2(AppContextHolder.getContext())
            ) as io.reactivex.Observable<RelationBean>,
            object : NetErrorSubscriber<RelationBean>() {
                override fun onNext(t: RelationBean) {
                    data.value = ApiResult2.success(t)
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // The failure is stored after the base subscriber's own error handling has
                    // run.
                    data.value = ApiResult2.fromException(e)
                }
            }
        )
        return data
    }

    /**
     * The provider must emit RelationData events. The request goes through HttpRequest to
     * RELATION_DETAIL rather than RELATION.
     */
    fun fetchRelation(
        provider: LifecycleProvider<RelationData>,
        uid: Long
    ): LiveData<Relation?> {
        val data = MutableLiveData<Relation?>()
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("target_uid", uid)
        BaseModel.subscribe(
            provider,
            HttpRequest.requestWithClass(
                Relation::class.java,
                HttpClient.getInstance(),
                ApiUrls.RELATION_DETAIL,
                paramsBuilder.build2(AppContextHolder.getContext())
            ),
            object : NetErrorSubscriber<Relation>() {
                override fun onNext(t: Relation) {
                    data.value = t
                }
            }
        )
        return data
    }

    /**
     * Uses the same RELATION endpoint as fetchFans and fetchRelationBean, differing only in
     * parameters and in expecting a Boolean body.
     */
    fun <T> isFollowing(
        provider: LifecycleProvider<T>,
        uid: Long
    ): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("target_uid", uid)
        BaseModel.subscribe(
            provider,
            HttpClient.getInstance().request(
                ApiUrls.RELATION,
                "",
                paramsBuilder.build2(AppContextHolder.getContext()),
                GenericType(Boolean::class.java)
            ),
            object : NetErrorSubscriber<Boolean>() {
                override fun onNext(t: Boolean) {
                    data.value = t
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // Errors become false, so an observer cannot tell a failed request from a user
                    // who is not followed.
                    data.value = false
                }
            }
        )
        return data
    }

}
