// Stand-in: the names the code gives RxJava's io.reactivex.disposables.Disposable and
// CompositeDisposable.
package sx0

typealias Disposable = io.reactivex.disposables.Disposable

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
