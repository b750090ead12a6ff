/*
 * Rewrites each activity's display metrics as the activity is created, so that layouts measured in
 * dp scale with the screen's width. init stores the app-wide width and registers the lifecycle
 * hook. setActivityDesignSize records a width for one class, and adapt looks it up by the
 * activity's exact class, so subclasses do not inherit it. A size set after an activity was
 * created reaches that activity only when it is next created.
 */
package screenadapt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen adaptation by density: each activity's density is set so that the screen's width is the
 * design width in dp (360 by default, or the size that an activity is given).
 */
public class ScreenAdapter {

    private static float sDesignWidth;
    private static final Map<Class<?>, float[]> sActivitySizes = new HashMap<>();

    public static void init(Application application, float designWidth) {
        sDesignWidth = designWidth;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setActivityDesignSize(Class<? extends Activity> activityClass, float designWidth,
                                             float designHeight) {
        sActivitySizes.put(activityClass, new float[]{designWidth, designHeight});
    }

    static void adapt(Activity activity) {
        float[] size = sActivitySizes.get(activity.getClass());
        float designWidth = size != null ? size[0] : sDesignWidth;
        // Before init runs, or with a width of zero or less, the metrics are left as the system
        // set them.
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / designWidth;
        // The user's font scale is kept: a 1080-pixel-wide screen with a design width of 360 gives
        // density 3, and at font scale 1.15 scaledDensity becomes 3.45.
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // densityDpi follows Android's 160-dpi baseline, so density 3 gives 480.
        metrics.densityDpi = (int) (160 * density);
    }
}
