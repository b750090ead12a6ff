package service

import cn.lannenia.peanut.diagnose.task.bean.DiagnoseTaskData
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 诊断日志任务接口
 */
interface DiagnoseService {

    /** 创建诊断任务，公共参数在 query 中 */
    @POST("api/auth/log/salvage/create_task")
    fun requestTask(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<DiagnoseTaskData>>

    /** 创建带标题的诊断任务，标题在 JSON body 中 */
    @POST("api/auth/log/salvage/create_task")
    fun requestTaskWithTitle(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<DiagnoseTaskData>>
}
