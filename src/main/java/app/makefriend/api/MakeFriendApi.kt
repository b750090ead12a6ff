package app.makefriend.api

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 交友接口
 */
interface MakeFriendApi {

    /** 交友概况 */
    @GET("api/auth/make_friends/summary")
    fun getMakeFriendSummary(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    /** 交友动态（type、page、size） */
    @GET("api/auth/make_friends/feeds")
    fun getFeeds(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<FeedsBean>>>

    /** 交友页信息 */
    @GET("api/auth/make_friends/info")
    fun getMakeFriendInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<MakeFriendBean>>

    /** 用户（uid）的交友资料 */
    @GET("api/auth/make_friends/user/info")
    fun getUserMakeFriendsInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<UserMakeFriendsInfoBean>>

    /** 保存声优名片 */
    @POST("api/auth/make_friends/accompany/card")
    fun saveAccompanyCard(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SaveTagResult>>
}
