package usercache;

import android.content.Context;

import app.chat.safe.AccountManager;

import cn.lannenia.peanut.bean.UserInfo;

/**
 * Loads the signed-in user's stored details into memory at start, so that the first screens read
 * them without going to storage.
 */
public class UserInfoCache {

    private static UserInfo userInfo;

    public static void init(Context context) {
        if (AccountManager.isAccountUsable()) {
            userInfo = AccountManager.getOrCreateUserInfo();
        }
    }

    /**
     * Keeps the signed-in user's details as the server last sent them.
     */
    public static void save(UserInfo info) {
        userInfo = info;
    }

    /**
     * Drops the kept details when the account is cleared.
     */
    public static void clear() {
        userInfo = null;
    }
}
