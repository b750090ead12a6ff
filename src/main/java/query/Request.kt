package query

import io.reactivex.Observable
import network.api.GenericType
import network.api.HttpClient

/**
 * A GET on [url] with [params] in the query, its answer read as [clazz].
 */
fun <T> request(clazz: Class<out T>, client: HttpClient, url: String, params: Map<String, Any?>?): Observable<T> {
    return client.get(url, params, GenericType<T>(clazz))
}
