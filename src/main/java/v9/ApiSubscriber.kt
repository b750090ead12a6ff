package v9

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.observers.DisposableObserver

/**
 * What the repositories and models take for one API request: an observer of its response.
 * Callers hand in an app.net.HttpObserver, which reads the response into its callbacks. It only
 * takes the value in, so an observer of a value stands where one of the value or null is asked
 * for, and the other way round.
 */
abstract class ApiSubscriber<in T> : DisposableObserver<HttpResponse<@UnsafeVariance T>>()
