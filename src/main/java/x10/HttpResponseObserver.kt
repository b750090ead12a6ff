package x10

/** The API request observer, under the name the KTV and chorus pages import. */
typealias HttpResponseObserver<T> = app.net.HttpObserver<T>
