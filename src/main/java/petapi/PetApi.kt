/*
 * Retrofit declarations for the pet endpoints. Every method sends its params map as the query
 * string, and each POST also sends the given RequestBody as its body. Each call returns an RxJava
 * Observable of HttpResponse, and no request is made until it is subscribed. The three GETs decode
 * typed payloads; the four POSTs declare Any.
 */
package petapi

import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetChangeInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The my-pets paths of the app's server: the signed params go in the query, a change in a JSON
 * body.
 */
interface PetApi {

    @GET("api/auth/pet/mine")
    fun getMyPetList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<MyPetManageBean>>

    @GET("api/auth/pet/change/info")
    fun getPetChangeInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetChangeInfoBean>>

    @GET("api/auth/pet/detail")
    fun getPetDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<PetBean>>

    @POST("api/auth/pet/name")
    fun editPetName(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/pet/hide")
    fun hidePet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/pet/change")
    fun changePet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/pet/action")
    fun postJsonBody(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
