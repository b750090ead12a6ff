package start;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.safe.AccountManager;
import app.homecontrol.HomeControlManager;
import app.util.ActivityStack;
import app.util.ClickThrottle;
import app.util.SpUtils;
import cn.lannenia.im.IMManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.util.UiUtils;
import router.RouterManager;

/**
 * Test helper: the app's static state as a new process of it starts, for a test that runs after
 * another in the same JVM: the preferences of this test's application, no activity of the previous
 * test's application on the stack, no account observer of the previous test's screens (which read
 * the account as it is saved), no click of the previous test's screens in the fast-click checks
 * (Robolectric's clock starts again with each test), no account in memory nor broadcast receiver, no home configuration nor a previous test's
 * screen observing it, no room entered nor chat SDK login nor its conversations, no file provider roots of the previous test's data dirs, and the router started on this test's application.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() {
        SpUtils.init(RuntimeEnvironment.getApplication());
        ActivityStack.getInstance().activityStack.clear();
        ActivityStack.setStartedCount(ActivityStack.getInstance(), 0);
        AccountManager.observers.clear();
        // The account as a new process reads it from this test's (empty) preferences: none in memory.
        AccountManager.accountInfo = null;
        AccountManager.userInfo = null;
        UiUtils.init();
        // The room that the previous test's user entered: a new process is in none.
        LantaRenManager.getInstance().releaseRoomResources();
        // The chat SDK login of the previous test's user: a new process is logged in to nothing.
        IMManager.logout();
        try {
            java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            java.lang.reflect.Field times = ClickThrottle.class.getDeclaredField("lastClickTimes");
            times.setAccessible(true);
            ((SparseArray<?>) times.get(null)).clear();
            // The broadcast receivers of the previous test's screens (its splash's logout receiver among them).
            java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            java.lang.reflect.Field control = HomeControlManager.class.getDeclaredField("homeControlLiveData");
            control.setAccessible(true);
            MutableLiveData<?> home = (MutableLiveData<?>) control.get(null);
            java.lang.reflect.Field observers = LiveData.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            List<Observer<?>> watching = new ArrayList<>();
            for (Object entry : (Iterable<?>) observers.get(home)) {
                watching.add((Observer<?>) ((Map.Entry<?, ?>) entry).getKey());
            }
            for (Observer<?> observer : watching) {
                ((LiveData<?>) home).removeObserver((Observer) observer);
            }
            home.setValue(null);
            // The file provider's roots, which it keeps for the process: the previous test's data dirs.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            synchronized (roots.get(null)) {
                ((Map<?, ?>) roots.get(null)).clear();
            }
            // The chat SDK's conversations and their unread counts, which it keeps for the account
            // logged in: the previous test's user's, which another account's process has none of.
            java.lang.reflect.Field recents = com.netease.nimlib.session.MsgServiceImpl.class.getDeclaredField("recents");
            recents.setAccessible(true);
            Object messages = com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class);
            synchronized (messages) {
                ((Map<?, ?>) recents.get(messages)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RouterManager.init(MainApplication.getAppContext());
    }
}
