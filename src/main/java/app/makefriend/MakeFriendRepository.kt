/*
 * Issues the make-friend network requests: the summary, paged feeds, the user's own info, another
 * user's info and saving an accompany card. Every method builds signed parameters through
 * SignParams, unwraps the API call with RxFlatMapHelper and applies the compute scheduler
 * transformer. It then subscribes the caller's ApiSubscriber and adds the resulting Disposable to
 * one shared CompositeDisposable, which cancelAll() clears.
 */
package app.makefriend

import app.api.RxFlatMapHelper
import app.json.JsonUtils
import app.makefriend.api.MakeFriendApi
import app.net.SignParams
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.disposables.CompositeDisposable

class MakeFriendRepository {

    /**
     * The container is created lazily on first use, so calling cancelAll() before any request
     * creates it and then clears it.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    private val api: MakeFriendApi =
        cn.ralvitor.retrofit.RetrofitClient.getInstance().defaultRetrofit.create(MakeFriendApi::class.java)

    fun getMakeFriendSummary(subscriber: ApiSubscriber<Any>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.getMakeFriendSummary(params))
            .compose(RxSchedulers.compute<Any>())
            .subscribeWith(subscriber))
    }

    /**
     * 关系链首页feed数据
     */
    fun getFeeds(
        type: String?,
        page: Int,
        subscriber: ApiSubscriber<BasePageBean<FeedsBean>>
    ) {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("type", type)
        builder.params.put("page", page)
        // Feeds are requested in pages of 20.
        builder.params.put("size", 20)
        val params = builder.build2(MainApplication.getAppContext())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.getFeeds(params))
            .compose(RxSchedulers.compute<BasePageBean<FeedsBean>>())
            .subscribeWith(subscriber))
    }

    /**
     * 获取关系链opt数据
     */
    fun getMakeFriendInfo(subscriber: ApiSubscriber<MakeFriendBean>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.getMakeFriendInfo(params))
            .compose(RxSchedulers.compute<MakeFriendBean>())
            .subscribeWith(subscriber))
    }

    /**
     * 获取其它用户伴聊板、礼物数据
     */
    fun getUserMakeFriendsInfo(uid: Long, subscriber: ApiSubscriber<UserMakeFriendsInfoBean?>) {
        val params = SignParams.ParamsBuilder()
        params.params.put("uid", uid)
        val paramsWithSign = params.build2(MainApplication.getAppContext())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.getUserMakeFriendsInfo(paramsWithSign))
            .compose(RxSchedulers.compute<UserMakeFriendsInfoBean>())
            .subscribeWith(subscriber))
    }

    fun cancelAll() {
        // clear() disposes every added request but, unlike dispose(), keeps accepting new ones, so
        // the repository stays usable afterwards.
        disposables.clear()
    }

    /**
     * 上传并保存经常去的地方
     */
    fun saveAccompanyCard(
        postAccompanyCardBody: AccompanyCardBody,
        subscriber: ApiSubscriber<SaveTagResult>
    ) {
        // The params are signed while the builder is still empty, so the signature does not cover
        // the JSON body built below.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // The card is serialized to JSON and sent as an application/json UTF-8 body, separate from
        // the signed params.
        val s: String = JsonUtils.toJson(postAccompanyCardBody)
        val requestBody: RequestBody = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(RxFlatMapHelper.flatMapUnwrap(api.saveAccompanyCard(params, requestBody))
            .compose(RxSchedulers.compute<SaveTagResult>())
            .subscribeWith(subscriber))
    }
}
