package chatinput;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import listener.MessageUpdateCallback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

/**
 * What a chat room page hears from its message list and input panel: taps on messages and input
 * actions, the keyboard and the panel opening and closing, filtered commands and room extension
 * changes. As the room session's MessageUpdateCallback, it hears the input bar's actions, which
 * the bar tells as team info changes; single message updates are ignored unless the page
 * overrides them.
 */
public interface ChatActionListener extends MessageUpdateCallback {

    boolean isChatRoomPage();

    void onMessageResend(IMMessage message);

    void onFirstVisible();

    void onMessageAction(String action, IMMessageWrapper message);

    void onInputAction(String type, String extras);

    void onRoomExtensionChanged(Map<String, Object> extension);

    void onInputPanelOpened();

    void onInputPanelClosed();

    void onReceiveFilterMsg(IMessageWrapper message);

    void onKeyboardShown();

    void onKeyboardHidden();

    boolean canOpenUserInfo(String userInfo);

    void onHistoryLoaded(String sessionId, List<IMMessage> messages);

    /** The input bar tells its actions (its picture and red packet buttons) under this name. */
    @Override
    default void onTeamInfoChanged(String uid, String json) {
        onInputAction(uid, json);
    }

    @Override
    default void onMessageUpdated(String sessionId, IMMessageWrapper message) {
    }
}
