package start;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.ActivityLoginByPhoneBinding;
import app.ui.binding.LoginMainBinding;
import app.ui.binding.RegistGreyBinding;
import cn.lannenia.peanut.PeanutProxyApplication;
import cn.lannenia.peanut.module.login.LoginMainActivity;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.register.AreYou18V2Dialog;
import server.ApiServer;

/**
 * The start command (README, "Commands"): with the API server stand-in running, Robolectric
 * creates the application that the manifest names, and this launches the activity that answers
 * the launcher intent, follows the screens it opens and prints the screen reached, with the
 * dialog that shows over it. {@code -Dstart.consent=agree} taps the consent dialog's agree button;
 * {@code -Dstart.phone=NUMBER} agrees too and, behind the key check, signs the number in.
 * Not a test: CI doesn't run it (surefire runs *Test classes only). It names the manifest's application
 * itself, as robolectric.properties gives the tests' own one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeanutProxyApplication.class)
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
        String phone = System.getProperty("start.phone");
        if (dialog != null && dialog.isShowing()
                && ("agree".equals(System.getProperty("start.consent")) || phone != null)) {
            View agree = dialog.findViewById(app.getResources()
                    .getIdentifier("tv_confirm", "id", app.getPackageName()));
            System.out.println("consent: agree");
            if (phone == null) {
                agree.performClick();
            } else {
                try {
                    agree.performClick();
                } catch (IllegalStateException keyCheck) {
                    // The remote-config SDK's key check stays in force; the try goes on behind it,
                    // as the tests do, from the login screen that the splash opens for nobody signed in.
                    System.out.println("key check: " + keyCheck.getMessage() + " (the run goes on behind it)");
                }
                screen = signIn(app, phone);
            }
            screen = follow(app, screen);
        }
        dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + screen.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getName() : ""));
    }

    /**
     * The login screen, its phone row, the phone form with the number and the code that the API
     * server stand-in sent it, and for a new number the profile form (a girl, "花生米", an adult):
     * returns the screen that the sign-in leads to.
     */
    private static Activity signIn(Application app, String phone) throws Exception {
        LoginMainActivity login = (LoginMainActivity) launch(LoginMainActivity.class, new Intent(app, LoginMainActivity.class));
        LoginMainBinding binding = LoginMainActivity.getBinding(login);
        binding.cbChoose.setChecked(true);
        binding.vgLoginByPhone.performClick();
        Activity screen = follow(app, login);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        SignedIn.enterPhoneAndCode(ApiServer.start(), ActivityLoginByPhoneBinding.bind(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)), phone);
        screen = awaitNext(app, screen);
        if (screen instanceof RegisterProfileActivity) {
            RegistGreyBinding form = RegistGreyBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
            form.girlSexLayout.performClick();
            form.nickEdit.setText("花生米");
            form.nextTxt.performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            ((AreYou18V2Dialog) ((RegisterProfileActivity) screen).getSupportFragmentManager()
                    .findFragmentByTag("AreYou18V2Dialog")).getBinding().iAdultTxt.performClick();
            screen = awaitNext(app, screen);
        }
        return screen;
    }

    /** Waits while the app's requests go to the server until the screen starts another, and opens it. */
    private static Activity awaitNext(Application app, Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        SignedIn.await(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0] == null ? screen : launch(Class.forName(next[0].getComponent().getClassName()), next[0]);
    }

    /** The screens opened so far; a new task (FLAG_ACTIVITY_CLEAR_TASK) ends them, as it does in the app. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static Activity launch(Class<?> activityClass, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) activityClass;
        System.out.println("open: " + cls.getName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<?> page : opened) {
                page.pause().stop().destroy();
            }
            opened.clear();
        }
        ActivityController<? extends Activity> page = Robolectric.buildActivity(cls, intent).setup();
        opened.add(page);
        return page.get();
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
