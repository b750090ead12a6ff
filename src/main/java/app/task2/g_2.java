package app.task2;

import io.reactivex.functions.Consumer;

/**
 * The app's name for a value consumer (io.reactivex's Consumer), for subscribe's callbacks.
 */
public interface g_2<T> extends Consumer<T> {
}
