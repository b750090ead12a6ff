package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a fragment and a string so the fragment's handleChatLink can run later; invoke always
 * returns null.
 */
public final class FragmentStringAction implements Function0<Object> {
    public final NewSingleChatExFragment fragment;
    public final String value;

    public FragmentStringAction(NewSingleChatExFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.fragment.handleChatLink(this.value);
        return null;
    }
}
