/*
 * Listener contract for chat page events: messages loaded, sent, removed, resent, updated or
 * changing status, text input and changes, emoji and gift selection, view events, refresh,
 * scrolling and back presses. Every method has a default body, so an implementer overrides only
 * the events it handles and inherits no-ops for the rest. Only two defaults return a value:
 * onBackPressed gives false and getRefreshDelay gives 0.
 */
package app.chat.ui;

import android.view.View;

import androidx.annotation.Nullable;

import emoticon3.EmoticonPanelListener;
import callback.ChatPageCallback;

import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatListener {
    default void onClear() {
    }

    default void addView(View view, int index) {
    }

    default boolean onBackPressed() {
        return false;
    }

    default void onFireCheckInMessage(@Nullable FireCheckInMessageWrapper fireCheckInMessageWrapper) {
    }

    default void onInputEnabledChanged(boolean enabled) {
    }

    default void onEmojiSelected(LoadState location) {
    }

    default void onGiftSelected(ChatPageCallback page) {
    }

    default void onTextInput(String text) {
    }

    default void onTextChanged(String text) {
    }

    default void onViewEvent(View view, int type) {
    }

    default void onScrollToBottom() {
    }

    default void onRefresh() {
    }

    default void onMessagesLoaded(@Nullable List<IMessageWrapper> messages, boolean hasMore) {
    }

    default void onAvatarChanged(@Nullable EmoticonPanelListener iconInfo) {
    }

    default void onMessageSent(IMessageWrapper message) {
    }

    default void onMessageRemoved(IMessageWrapper message) {
    }

    default void onMessageResend(IMMessage message) {
    }

    default void onMessageUpdated(IMMessageWrapper message) {
    }

    /**
     * Both status callbacks share the same four-argument shape, and both defaults ignore every
     * argument.
     */
    default void onMessageStatusChanged(IMMessage IMMessage, boolean imMessageArrived, boolean status, boolean ignoreStatus) {
    }

    default void onMessageStatusUpdated(IMMessage IMMessage, boolean imMessageArrived, boolean status, boolean ignoreStatus) {
    }

    default void onSingleChatInfo(SingleChatInfo info) {
    }

    /**
     * An implementer that does not override this reports a zero delay.
     */
    default long getRefreshDelay() {
        return 0L;
    }
}
