package app.activitycenter.api

import cn.lannenia.peanut.bean.ActivityCenterBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 活动中心接口
 */
interface ActivityCenterApi {

    /** 活动中心的活动列表，按页（page、size） */
    @GET("api/auth/activity/center/list")
    fun getActivityCenterList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<BasePageBean<ActivityCenterBean>>>
}
