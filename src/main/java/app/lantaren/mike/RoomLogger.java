/*
 * Extends BasePresenter with two logging calls: a message with a Throwable, and a message with a
 * boolean flag.
 */
package app.lantaren.mike;

import annotations.NonNull2;

import app.mvp.BasePresenter;

public interface RoomLogger<E> extends BasePresenter<E> {

    void logError(@NonNull2 String message, @NonNull2 Throwable throwable);

    void logWithFlag(@NonNull2 String message, boolean flag);
}
