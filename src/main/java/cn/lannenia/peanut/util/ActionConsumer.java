/*
 * Adapts a Kotlin no-argument function to a value listener: each delivered value is ignored and
 * the stored action is run instead.
 */
package cn.lannenia.peanut.util;

import kotlin.jvm.functions.Function0;

import app.user2.ValueListener;

public final class ActionConsumer implements ValueListener {
    /**
     * Run once per onValue call; its return value is discarded.
     */
    public final Function0 action;

    public ActionConsumer(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onValue(Object obj) {
        this.action.invoke();
    }
}
