/*
 * Wraps the VeltaRiaService Retrofit interface for group invites, member actions, group dismissal
 * and member paging. Each call first builds signed params from the application context. Write
 * calls then serialize their arguments as a JSON request body, while the member list puts its
 * arguments into the params builder itself. Every returned Observable runs the same chain:
 * flatMapWithHandler unwraps the response, RxSchedulers.applySchedulers sets the threads, and
 * observeOn comes last.
 */
package app.fenvavo

import app.api.flatMapUnwrap as flatMapWithHandler
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.net.SignParams
import app.fenvavo.api.VeltaRiaService
import app.rx.RxSchedulers
import app.util.JsonParams
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaInviteBean
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMembersBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every call sends signed params and delivers its result on AndroidSchedulers.mainThread(), the same scheduler
 * completeSend posts to, so callers need no extra thread switch.
 */
class VeltaRiaApi {
    /**
     * The service is created once for each VeltaRiaApi instance and shared by all its calls.
     */
    private val api = RetrofitServiceFactory.createService(VeltaRiaService::class.java)

    fun inviteMember(
        groupId: Long,
        targetUid: Long
    ): Observable<HttpResponse<VeltaRiaInviteBean?>> {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // The body holds group_id and target_uid as JSON, sent with an application/json UTF-8
        // media type; toMediaTypeOrNull yields null rather than throwing if that type string could
        // not be parsed.
        val body = JsonParams()
            .put("group_id", groupId)
            .put("target_uid", targetUid)
            .json
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // observeOn is applied after applySchedulers, so whatever observer thread the transformer
        // sets, downstream code still runs on the main thread.
        return api.inviteMember(params, body)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateMemberAction(
        groupId: Long,
        targetUid: Long,
        action: Int
    ): Observable<HttpResponse<Any>> {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // Same JSON shape as the invite body plus the integer action, passed through unchanged.
        val body = JsonParams()
            .put("group_id", groupId)
            .put("target_uid", targetUid)
            .put("action", action)
            .json
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return api.updateMemberAction(params, body)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun dismissGroup(groupId: Long): Observable<HttpResponse<Any>> {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // Dismissal sends only group_id in its body.
        val body = JsonParams()
            .put("group_id", groupId)
            .json
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return api.dismissGroup(params, body)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchMembers(groupId: Long, page: Int): Observable<HttpResponse<VeltaRiaMembersBean?>> {
        // Paging arguments go through the params builder before build2 rather than into a body,
        // and the page size is fixed at 20, so page 2 asks for the 20 members after the first 20.
        val params = SignParams.ParamsBuilder()
            .put("group_id", groupId)
            .put("page", page)
            .put("size", 20)
            .build2(MainApplication.getAppContext())
        return api.fetchMembers(params)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
