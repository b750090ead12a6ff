package app.task2;

import io.reactivex.functions.Predicate;

/**
 * The app's name for a test (io.reactivex's Predicate), for filter and all.
 */
public interface r_2<T> extends Predicate<T> {
}
