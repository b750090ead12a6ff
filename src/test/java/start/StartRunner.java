package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * The start command (README, "Commands"): with the API server stand-in running, Robolectric
 * creates the application that the manifest names, and this launches the activity that answers
 * the launcher intent, follows the screens it opens and prints the screen reached, with the
 * dialog that shows over it. {@code -Dstart.consent=agree} taps the consent dialog's agree button.
 * Not a test: CI doesn't run it (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Activity screen = launch(Class.forName(info.activityInfo.name), launcher);
        screen = follow(app, screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && "agree".equals(System.getProperty("start.consent"))) {
            View agree = dialog.findViewById(app.getResources()
                    .getIdentifier("tv_confirm", "id", app.getPackageName()));
            System.out.println("consent: agree");
            agree.performClick();
            screen = follow(app, screen);
        }
        dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + screen.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getName() : ""));
    }

    private static Activity launch(Class<?> activityClass, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) activityClass;
        System.out.println("open: " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper and opens each activity that the current one starts, until none. */
    private static Activity follow(Application app, Activity screen) throws Exception {
        while (true) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            screen = launch(Class.forName(next.getComponent().getClassName()), next);
        }
    }
}
