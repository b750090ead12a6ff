package ny0;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.observers.DisposableObserver.
 */
public abstract class e_2<T> extends io.reactivex.observers.DisposableObserver<T> {
}
