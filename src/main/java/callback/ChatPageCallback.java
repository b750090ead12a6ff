package callback;

import android.view.View;

import androidx.annotation.Nullable;

import app.util.ResultCallback;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.command.GiftAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

/**
 * The chat page that hosts a one-to-one chat list (NewSingleChatFragment and its subclasses,
 * SingleChatActivity). The chat list (SingleChatFragment) gets it through
 * ChatListener.onGiftSelected and hands it what the page decides: sending checks, custom message
 * actions, panel actions, gifts, links and the page's menus. Every method has a neutral default,
 * so a page only overrides what it handles.
 */
public interface ChatPageCallback {

    default boolean isChatEnabled() {
        return true;
    }

    default void onChatLoaded() {
    }

    default void onChatClosed() {
    }

    default void onSessionChanged(String title, String imId) {
    }

    default void onMoreClicked() {
    }

    default void showMoreMenu() {
    }

    default void onMessageSent(String imId, IMMessageWrapper msg) {
    }

    default void onMessagesLoaded(String imId, List<IMMessage> messages) {
    }

    default void onMessageRecalled(IMMessage message) {
    }

    default void onReceiveFilterMsg(IMessageWrapper msg) {
    }

    default void onTitleChanged(String title) {
    }

    default void onTitleBarClick() {
    }

    default boolean isInputValid(String msg) {
        return true;
    }

    /** Whether the typed or picked content may be sent; false stops the send. */
    default boolean checkSendAllowed(String message) {
        return true;
    }

    default boolean canSendMessage() {
        return true;
    }

    default void onPageVisible() {
    }

    default void onExtraInfo(Map<String, Object> params) {
    }

    /** The extension map of a received message. */
    default void applyExtraParams(Map<String, Object> params) {
    }

    /** A tap on a custom message's action (avatar_click, invite answers, related trend ...). */
    default void onCustomMessageAction(String action, IMMessageWrapper wrapper) {
    }

    /** An input panel action (gift, red packet, poke, image, photo, load_message_server ...). */
    default void onActionEvent(String type, String jsonData) {
    }

    default void onPanelAction(String key, Object value) {
    }

    /** Messages loaded under a tag, such as "load_info_notice". */
    default void onHistoryLoaded(String tag, List<IMMessage> messages) {
    }

    default void onMessageLongPress(View anchor, IMessageWrapper message, Runnable dismissCallback) {
    }

    /** A message that the list could not send directly goes back to the page. */
    default void onSendMessage(IMMessage message) {
    }

    default void onSendFinished() {
    }

    /** A message that the list sent has reached the server. */
    default void onSendSuccess() {
    }

    default void onGiftMessage(IMessageWrapper wrapper, GiftAttachment attachment) {
    }

    /** True when the page shows the gift itself, so the list plays no animation for it. */
    default boolean isStickerGift(GiftAttachment attachment) {
        return false;
    }

    default void setPetPermanent(boolean permanent, ResultCallback<Boolean> callback) {
    }

    /** Opens an app link or scheme. */
    default void onChatLink(String jumpUrl) {
    }

    /** The avatar of the other side, when the list has none of its own. */
    @Nullable
    default String getAvatarUrl() {
        return null;
    }

    default void onClearChat() {
    }

    default void onViewReady() {
    }

    default void scrollToBottom() {
    }

    default boolean isAttached() {
        return true;
    }
}
