package api

import io.reactivex.Observable
import network.api.ApiService
import network.api.GenericType
import network.api.HttpClient
import network.api.TypeTokenTransformer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Requests built on a given [ApiService]: the answer is read into the asked type the way
 * [HttpClient] reads it (on the io threads, handed on on the main thread).
 */
object ApiRequests {

    /** Posts [body] as JSON with [params] (the signed common params) in the query. */
    @JvmStatic
    fun <T> apiPostBody(type: Class<T>, service: ApiService, url: String, body: String, params: Map<String, Any>): Observable<T> {
        val requestBody = body.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
        @Suppress("UNCHECKED_CAST")
        return service.postWithQuery(url, requestBody, HashMap(params))
            .compose(TypeTokenTransformer(HttpClient.getInstance(), GenericType<T>(type))) as Observable<T>
    }
}
