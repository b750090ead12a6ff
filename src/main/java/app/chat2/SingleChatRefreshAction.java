/*
 * Kotlin no-argument function that calls showSaveSuccess on the fragment captured at construction
 * and returns null.
 */
package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

public final class SingleChatRefreshAction implements kotlin.jvm.functions.Function0 {
    public final NewSingleChatExFragment fragment;

    public SingleChatRefreshAction(NewSingleChatExFragment newSingleChatExFragment) {
        this.fragment = newSingleChatExFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.showSaveSuccess();
        return null;
    }
}
