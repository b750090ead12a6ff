package http

/** The API request observer, under the name the chorus song list imports. */
typealias HttpResponseObserver<T> = app.net.HttpObserver<T>
