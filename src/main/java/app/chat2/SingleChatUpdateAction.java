/*
 * Kotlin function that hands its String argument, together with the captured fragment, to the
 * static NewSingleChatExFragment.handleSchemeLink and returns null.
 */
package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.jvm.functions.Function1;

public final class SingleChatUpdateAction implements Function1 {
    public final NewSingleChatExFragment fragment;

    public SingleChatUpdateAction(NewSingleChatExFragment newSingleChatExFragment) {
        this.fragment = newSingleChatExFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        NewSingleChatExFragment.handleSchemeLink(this.fragment, (String) obj);
        return null;
    }
}
