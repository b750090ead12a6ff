/*
 * Declares the pet home calls for Retrofit: five reads sent as GET and five changes sent as POST.
 * Every call takes its parameters as one query map, and every POST also takes a RequestBody that
 * the caller has built. Each reply is an Observable of HttpResponse around the typed data, and
 * Retrofit sends the request only when that Observable is subscribed.
 */
package cu

import app.home.PetSettingHomeResponse
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetTaskClaim
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The pet home paths of the app's server: the signed params go in the query, a change in a JSON
 * body.
 */
interface PetService {

    @GET("api/auth/pet/home")
    fun getPetHome(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetV2HomeBean>>

    @GET("api/auth/pet/home/decoration")
    fun getHomeDecoration(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<HomeDecorationInfo>>

    /**
     * Answers with the single bought HomeDecorationItemBean, not the whole HomeDecorationInfo that
     * getHomeDecoration returns.
     */
    @POST("api/auth/pet/home/bg/buy")
    fun buyPetBackground(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<HomeDecorationItemBean>>

    @POST("api/auth/pet/feed")
    fun feedPet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<PetFeedResultBean>>

    /**
     * The settings reply uses PetSettingHomeResponse from app.home, a type apart from the pet
     * beans of the other calls.
     */
    @POST("api/auth/pet/home/setting")
    fun updatePetSettings(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<PetSettingHomeResponse>>

    @GET("api/auth/pet/synthesis")
    fun getPetSynthesisInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetSynthesisInfo>>

    @POST("api/auth/pet/task/claim")
    fun claimPetTask(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<PetTaskClaim>>

    /**
     * The dialog and the config both decode into PetChangeDialogResponse; only the path differs.
     */
    @GET("api/auth/pet/change/dialog")
    fun getPetChangeDialog(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetChangeDialogResponse>>

    @GET("api/auth/pet/change/config")
    fun getPetChangeConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetChangeDialogResponse>>

    /**
     * With Any? as the type, the caller gets no typed data from a change, only the HttpResponse
     * around it.
     */
    @POST("api/auth/pet/change")
    fun changePet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>
}
