package helper;

import im.message.RecentContactManager;

/**
 * The chat sessions of the logged-in account. Once the chat service has logged in, the recent
 * sessions are queried again, so that the lists opened before the login show them.
 */
public class DragHelper {

    public void onLogin() {
        RecentContactManager.getInstance().loadRecentContacts(null, false, null);
    }
}
