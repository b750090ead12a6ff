package submit

import app.dialog.support.NetworkRequestHelper
import io.reactivex.Observable
import network.api.HttpClient

/**
 * A POST of [body] (JSON) to [url] with [params] in the query, its answer read as [clazz]; the
 * typed form of [NetworkRequestHelper.requestWithClass].
 */
@Suppress("UNCHECKED_CAST")
fun <T> requestWithClass(
    clazz: Class<out T>, client: HttpClient, url: String, body: String?, params: Map<String, Any?>?
): Observable<T> {
    return NetworkRequestHelper.requestWithClass(clazz, client, url, body, params) as Observable<T>
}
