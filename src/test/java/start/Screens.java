package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the jobs' screens: the screen the app started, and the views it shows. */
public final class Screens {

    private Screens() {
    }

    /** Creates the activity of the type that the app started, from the app's own intent. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent with which the app started an activity of the type, waiting for it; the others started before it are passed over. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(type.getName() + " started", SignedIn.await(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Waits, running the main looper, until the screen shows the text; returns its view. */
    public static View awaitText(Activity activity, String text) throws InterruptedException {
        return awaitText(activity.getWindow().getDecorView(), text);
    }

    /** Waits, running the main looper, until the view or one inside it shows the text; returns that view. */
    public static View awaitText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        assertTrue("shows " + text, SignedIn.await(() -> (found[0] = find(root, text)) != null));
        return found[0];
    }

    /**
     * Waits until the view or one inside it shows the text, scrolling its shown lists down a screen at a
     * time as a person looks for a row below the others; returns that view.
     */
    public static View awaitTextInLists(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        assertTrue("shows " + text, SignedIn.await(() -> {
            if ((found[0] = find(root, text)) == null) {
                scrollLists(root);
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, Math.max(1, view.getHeight()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view, or one inside it, that shows the text now; null if none does. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until a dialog of the screen, with a view of the id, is showing, and returns it: the
     * screen's own dialog, where one that another screen shows late could be the latest.
     */
    public static Dialog awaitDialog(Activity owner, int viewId) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        assertTrue("a dialog of " + owner.getClass().getSimpleName(), SignedIn.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null
                        && ((ContextWrapper) dialog.getContext()).getBaseContext() == owner) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * As Android pauses a screen when another opens over it: the sign-in's screens, which the test's
     * start leaves resumed, are marked paused, so that the given screen is the resumed one that the
     * app's dialogs show on (ActivityStack.getTopActivity).
     */
    public static void pauseEarlierScreens(Activity current) throws ReflectiveOperationException {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Field records = threadClass.getDeclaredField("mActivities");
        records.setAccessible(true);
        for (Object record : ((Map<?, ?>) records.get(threadClass.getMethod("currentActivityThread").invoke(null))).values()) {
            Field activity = record.getClass().getDeclaredField("activity");
            activity.setAccessible(true);
            if (activity.get(record) != current) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                paused.setBoolean(record, true);
            }
        }
    }
}
