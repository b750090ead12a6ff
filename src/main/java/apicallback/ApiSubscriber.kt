package apicallback

/**
 * Observes one API request with its whole response: the app's HTTP observer.
 */
typealias ApiSubscriber<T> = app.net.HttpObserver<T>
