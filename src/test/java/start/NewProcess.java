package start;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.chat.safe.AccountManager;
import app.util.ActivityStack;
import app.util.SpUtils;
import cn.lannenia.peanut.MainApplication;
import router.RouterManager;

/**
 * Test helper: the app's static state as a new process of it starts, for a test that runs after
 * another in the same JVM: the preferences of this test's application, no activity of the previous
 * test's application on the stack, no account observer of the previous test's screens (which read
 * the account as it is saved), and the router started on this test's application.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() {
        SpUtils.init(RuntimeEnvironment.getApplication());
        ActivityStack.getInstance().activityStack.clear();
        ActivityStack.setStartedCount(ActivityStack.getInstance(), 0);
        AccountManager.observers.clear();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RouterManager.init(MainApplication.getAppContext());
    }
}
