package cn.lannenia.im;

/**
 * The chat login under the name the settings page uses when the user logs out: IMManager's
 * logout, then the user that IMManager.init kept is forgotten until the next init.
 */
public final class ImManager {

    private ImManager() {
    }

    public static void logout() {
        IMManager.logout(null);
    }

    public static void release() {
        IMManager.instance = null;
        IMManager.userInfo = null;
        IMManager.currentUser = null;
        IMManager.currentUserInfo = null;
        IMManager.noticeSettingProvider = null;
    }
}
