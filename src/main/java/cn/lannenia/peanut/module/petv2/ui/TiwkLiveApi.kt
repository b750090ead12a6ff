package cn.lannenia.peanut.module.petv2.ui

import app.dialog.support.ApiServiceFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.json.JsonUtils
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The pet's live room requests. */
class TiwkLiveApi private constructor() {

    private interface Service {
        // No file names this request's path; it takes the pet requests' prefix (cu.PetService).
        @POST("api/auth/pet/live/room/change")
        fun changePetLiveRoom(
            @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
            @Body body: RequestBody
        ): Observable<HttpResponse<Boolean>>

        // No file names this request's path either; it takes the same prefix.
        @GET("api/auth/pet/live/room/rank")
        fun getRoomRank(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>
    }

    private val service: Service by lazy { ApiServiceFactory.createService(Service::class.java) }

    /** Moves the pet from the room it is in to the room toRoomId. */
    fun changePetLiveRoom(fromRoomId: Long, toRoomId: Long, callback: ApiInternalCallback<Boolean>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(mapOf("from_room_id" to fromRoomId, "to_room_id" to toRoomId))
        )
        RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(service.changePetLiveRoom(params, body)),
            callback
        )
    }

    /** The room rank of the user uid. */
    fun getRoomRank(uid: Long, callback: ApiInternalCallback<Any>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        params["target_uid"] = uid
        RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(service.getRoomRank(params)), callback)
    }

    companion object {
        private val sInstance by lazy { TiwkLiveApi() }

        @JvmStatic
        fun getInstance(): TiwkLiveApi = sInstance
    }
}
