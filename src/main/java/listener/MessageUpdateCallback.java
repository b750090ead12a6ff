package listener;

import cn.lannenia.im.bean.IMMessageWrapper;

/**
 * What a chat screen hears from its message listener: a team's info changed, or one message was
 * updated in place.
 */
public interface MessageUpdateCallback {

    void onTeamInfoChanged(String uid, String json);

    void onMessageUpdated(String sessionId, IMMessageWrapper message);
}
