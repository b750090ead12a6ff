package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import f01.l_2;

public final class SingleChatUpdateAction implements l_2 {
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
