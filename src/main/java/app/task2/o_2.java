package app.task2;

import io.reactivex.functions.Function;

/**
 * The app's name for a mapping function (io.reactivex's Function), for map and flatMap.
 */
public interface o_2<T, R> extends Function<T, R> {
}
