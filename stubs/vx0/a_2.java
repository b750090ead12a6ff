package vx0;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.functions.Action.
 */
public interface a_2 extends io.reactivex.functions.Action {
}
