package app.task2;

import io.reactivex.functions.BiConsumer;

/**
 * The app's name for a two-argument consumer (io.reactivex's BiConsumer), for collectInto.
 */
public interface b_2<T1, T2> extends BiConsumer<T1, T2> {
}
