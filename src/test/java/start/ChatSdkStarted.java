package start;

import java.lang.reflect.Method;

import cn.lannenia.peanut.MainApplication;

/**
 * Test helper for the chat jobs, which begin behind the key check: the application starts the chat
 * SDK (MainApplication.NIMInit: the chat layer's user, the SDK's observers) only after the
 * remote-config SDK has taken the app key, which the key check refuses here (SignedIn). This runs
 * that one step of the application's own start, as the application runs it after the check.
 */
public final class ChatSdkStarted {

    private ChatSdkStarted() {
    }

    public static void start() throws Exception {
        Method nimInit = MainApplication.class.getDeclaredMethod("NIMInit");
        nimInit.setAccessible(true);
        nimInit.invoke(MainApplication.getAppContext());
    }
}
