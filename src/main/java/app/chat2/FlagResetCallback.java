/*
 * Listener that sets the wrapped chat fragment's initialFlag to FALSE on any value it receives;
 * the value itself is ignored.
 */
package app.chat2;

import app.user2.ValueListener;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

public final class FlagResetCallback implements ValueListener {
    public final NewSingleChatExFragment fragment;

    public FlagResetCallback(NewSingleChatExFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object obj) {
        this.fragment.initialFlag = Boolean.FALSE;
    }
}
