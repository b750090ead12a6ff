/*
 * Builds a real activity under Robolectric and adds it to the app's activity stack. It then checks
 * that GameCallback's safe-area insets put the notch height on top.
 */
package app.lantaren.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.h5game.H5GameDataProvider;
import app.h5game.H5GameMode;
import app.util.ActivityStack;
import cn.lannenia.peanut.util.NotchUtils;

/** The safe area that a game asks for while it runs outside the visible overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCallbackTest {

    @After
    public void emptyTheStack() {
        // ActivityStack is a shared singleton, so clearing it keeps this test's activity out of
        // later tests.
        ActivityStack.getInstance().activityStack.clear();
    }

    @Test
    public void theNotchIsTheTopInset() {
        H5GameMode.visible = false;
        RxAppCompatActivity activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        ActivityStack.getInstance().addActivity(activity);
        int notch = NotchUtils.INSTANCE.getNotchHeight(activity);
        // A positive notch stops the top check below from passing on zero alone.
        assertTrue(notch > 0);

        Map<String, Integer> insets = new GameCallback("7", new H5GameDataProvider(activity)).getSafeAreaInsets();

        assertEquals(Integer.valueOf(notch), insets.get("top"));
        // Only the top takes the notch; left stays 0.
        assertEquals(Integer.valueOf(0), insets.get("left"));
    }
}
