package vx0;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.functions.Consumer.
 */
public interface g_2<T> extends io.reactivex.functions.Consumer<T> {
}
