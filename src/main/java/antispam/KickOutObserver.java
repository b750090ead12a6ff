/*
 * Chat room event observer that casts each event to ChatRoomKickOutEvent; any other type throws
 * ClassCastException.
 */
package antispam;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

import java.io.Serializable;

public final class KickOutObserver implements Observer, Serializable {
    @Override
    public final void onEvent(Object param) {
        ChatRoomKickOutEvent event = (ChatRoomKickOutEvent) param;
    }
}
