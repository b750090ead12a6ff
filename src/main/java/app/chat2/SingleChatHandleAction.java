package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import f01.l_2;

public final class SingleChatHandleAction implements l_2 {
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
