/*
 * Kotlin function that passes its String argument to the captured fragment's showRequestError and
 * returns null rather than Unit. A non-String argument fails the cast.
 */
package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.jvm.functions.Function1;

public final class SingleChatHandleAction implements Function1 {
    public final NewSingleChatExFragment fragment;

    public SingleChatHandleAction(NewSingleChatExFragment newSingleChatExFragment) {
        this.fragment = newSingleChatExFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.showRequestError((String) obj);
        return null;
    }
}
