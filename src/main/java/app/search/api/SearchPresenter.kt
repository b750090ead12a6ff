package app.search.api

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.util.AppContextHolder
import app.util.SpUtils
import cn.lannenia.peanut.bean.RelationBean
import cn.lannenia.peanut.bean.LantaRenSearchResponse
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendV2Response
import cn.ralvitor.retrofit.RetrofitClient
import com.google.gson.reflect.TypeToken
import mvp.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.disposables.CompositeDisposable

/**
 * 语音房搜索 p层：搜索、推荐、关注，以及本地保存的搜索历史
 */
class SearchPresenter(private val mView: SearchView) : BasePresenter {

    companion object {
        const val KEY_SEARCH_HISTORY = "key_voice_room_search_history"

        /** 历史记录最多保留的条数 */
        const val MAX_HISTORY = 10
    }

    private val api: SearchApi = RetrofitClient.getInstance().defaultRetrofit.create(SearchApi::class.java)
    private val disposables = CompositeDisposable()

    override fun clear() {
        disposables.clear()
    }

    private fun params(): MutableMap<String, Any> =
        SignParams.ParamsBuilder().build(AppContextHolder.getContext())

    fun getHistory() {
        mView.showHistory(readHistory())
    }

    /** 最新的在最前，重复的关键字移到最前 */
    fun saveHistory(keyword: String) {
        if (keyword.isBlank()) return
        val history = readHistory().toMutableList()
        history.remove(keyword)
        history.add(0, keyword)
        SpUtils.putString(KEY_SEARCH_HISTORY, JsonUtils.objToJsonString(history.take(MAX_HISTORY)))
    }

    fun clearHistory() {
        SpUtils.remove(KEY_SEARCH_HISTORY)
        mView.showHistory(emptyList())
    }

    private fun readHistory(): List<String> {
        val json = SpUtils.getString(KEY_SEARCH_HISTORY)
        if (json.isNullOrEmpty()) return emptyList()
        return JsonUtils.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    }

    fun getSearchRecommend() {
        val observable = RxFlatMapHelper.flatMapUnwrap(api.getSearchRecommendV2(params()))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<SearchRecommendV2Response>() {
            override fun onSuccess(data: SearchRecommendV2Response?) {
                mView.showSearchRecommend(if (data != null) Result.success(data) else Result.failure(NullPointerException()))
            }

            override fun onError(code: String?, message: String?) {
                mView.showSearchRecommend(Result.failure<SearchRecommendV2Response>(RuntimeException(message)))
            }
        }))
    }

    fun requestSearch(keyword: String) {
        mView.onSearchEmpty()
        val body = JsonUtils.objToJsonString(mapOf("key_word" to keyword))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = RxFlatMapHelper.flatMapUnwrap(api.search(params(), body))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<LantaRenSearchResponse>() {
            override fun onSuccess(data: LantaRenSearchResponse?) {
                mView.hideSearchLoading()
                if (data == null) mView.showNoResult() else mView.showSearchResult(data)
            }

            override fun onError(code: String?, message: String?) {
                mView.hideSearchLoading()
                mView.onSearchError(keyword, message, code)
            }
        }))
    }

    /** 删除最近观看的房间 */
    fun deleteRecentWatch(roomIds: List<Long>) {
        val body = JsonUtils.objToJsonString(mapOf("voice_room_ids" to roomIds))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = RxFlatMapHelper.flatMapUnwrap(api.deleteRecentRoom(params(), body))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onDeleteSuccess()
            }
        }))
    }

    fun followUser(uid: Long) {
        val map = params().apply { put("target_uid", uid) }
        val observable = RxFlatMapHelper.flatMapUnwrap(api.follow(map))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<RelationBean>() {
            override fun onSuccess(data: RelationBean?) {
                mView.onFollowSuccess(uid)
            }

            override fun onError(code: String?, message: String?) {
                mView.onFollowError(message)
            }
        }))
    }

    fun unFollowUser(uid: Long) {
        val map = params().apply { put("target_uid", uid) }
        val observable = RxFlatMapHelper.flatMapUnwrap(api.unfollow(map))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(observable, object : HttpObserver<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                mView.onUnfollowSuccess(uid)
            }

            override fun onError(code: String?, message: String?) {
                mView.onUnfollowError(message)
            }
        }))
    }
}
