package floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import floatanim.FloatAnimator;
import floatmanager.FloatManager;
import kotlin.Unit;
import overlay.RootViewListener;

/** The call's invite and mini windows: one window a tag, and its dismissal told once it is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWindowTest {

    private final int[] dismissed = {0};
    private View attached;

    private void show(Activity activity, String tag, boolean animated) {
        FloatWindow.Builder builder = FloatWindow.show(activity);
        builder.inflate(android.R.layout.simple_list_item_1, null, new RootViewListener() {
            @Override
            public void onViewAttached(View root) {
                attached = root;
            }
        });
        builder.setPosition(Gravity.END | Gravity.BOTTOM, -15, -150);
        builder.setTag(tag);
        if (animated) {
            builder.getConfig().setAnimator(new FloatAnimator());
        }
        builder.configure(events -> {
            events.onDismiss(() -> {
                dismissed[0]++;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        builder.show();
    }

    @Test
    public void aTagsWindowIsReplacedAndItsDismissalToldAfterItsExit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(activity, "call", false);
        View first = FloatManager.findView("call");
        assertNotNull(first.findViewById(android.R.id.text1));
        assertSame(first, attached);

        show(activity, "call", true);
        assertEquals(1, dismissed[0]);
        View second = FloatManager.findView("call");
        assertNotSame(first, second);
        FloatManager.setHidden("call", true);
        assertEquals(View.GONE, second.getVisibility());

        FloatWindow.hide("call");
        assertNull(FloatManager.findView("call"));
        assertEquals(1, dismissed[0]);
        ShadowLooper.idleMainLooper(FloatAnimator.DURATION + 100, TimeUnit.MILLISECONDS);
        assertEquals(2, dismissed[0]);
    }
}
