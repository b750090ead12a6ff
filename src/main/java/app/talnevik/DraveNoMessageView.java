package app.talnevik;

import cn.lannenia.common.bean.draveno.DraveNoMessageListResponse;

import annotations.Nullable2;

import base.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Declares a message list view that gets a nullable response with a hasMore flag, or a nullable
 * error text.
 */
public interface DraveNoMessageView extends BasePresenter<FragmentEvent> {
    void showMessageList(@Nullable2 DraveNoMessageListResponse response, boolean hasMore);

    /**
     * info may be null, so the screen needs its own fallback text.
     */
    void showMessageError(@Nullable2 String info);
}
