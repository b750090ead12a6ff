package usercache;

import android.content.Context;

import app.chat.safe.AccountManager;

/**
 * Loads the signed-in user's stored details into memory at start, so that the first screens read
 * them without going to storage.
 */
public class UserInfoCache {

    public static void init(Context context) {
        if (AccountManager.isAccountUsable()) {
            AccountManager.getOrCreateUserInfo();
        }
    }
}
