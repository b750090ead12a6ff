package chat;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.trend.ImTrendDetailBean;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to praising a trend shared in a one-to-one chat: hands the praise status that was
 * sent and whether the request succeeded back to the chat page, which updates the shared trend's
 * message.
 */
public final class TrendPraiseCallback implements Function1<Boolean, Unit> {
    private final NewSingleChatExFragment fragment;
    private final ImTrendDetailBean bean;
    private final int praiseStatus;
    private final IMMessageWrapper message;

    public TrendPraiseCallback(NewSingleChatExFragment fragment, ImTrendDetailBean bean, int praiseStatus,
            IMMessageWrapper message) {
        this.fragment = fragment;
        this.bean = bean;
        this.praiseStatus = praiseStatus;
        this.message = message;
    }

    @Override
    public Unit invoke(Boolean success) {
        NewSingleChatExFragment.dispatchTrendDetailLoaded(fragment, bean, praiseStatus, message, success);
        return Unit.INSTANCE;
    }
}
