/*
 * Turns the playback callbacks of an AudioCallback into one two-argument callback, passing the
 * stored arg every time: true when playback starts, false when it ends with an error or completes.
 * TaskRunner builds one of these for each play request.
 */
package app.chat.ui4;

import gv0.AudioCallback;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TaskCallback extends AudioCallback {

    public final Function2<Boolean, Object, Unit> callback;
    public final Object arg;

    public TaskCallback(Function2<? super Boolean, Object, Unit> callback, Object arg) {
        super(0);
        this.callback = (Function2<Boolean, Object, Unit>) callback;
        this.arg = arg;
    }


    @Override
    public void onStart() {
        super.onStart();
        callback.invoke(true, arg);
    }

    @Override
    public void onError() {
        super.onError();
        callback.invoke(false, arg);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        callback.invoke(false, arg);
    }

    /**
     * Pause and resume don't call the callback, so the listener only sees the flag change at
     * start, error and completion.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
