package start;

import android.view.WindowManagerGlobal;

import cn.lannenia.peanut.PeanutProxyApplication;

/**
 * Test helper: the manifest's application for Robolectric's tests (robolectric.properties), which at
 * the end of each test, when Robolectric calls onTerminate, stops the windows of the screens that the
 * test left open, as a screen's window stops when the screen goes to the background. A reply to one
 * of those screens' requests that comes after the test would otherwise lay its window out while
 * Robolectric sets up the next test, before that test's application exists, where the View shadow's
 * visible frame (which the screens' keyboard listener reads on each layout) throws.
 */
public class WindowStoppingApplication extends PeanutProxyApplication {

    @Override
    public void onTerminate() {
        WindowManagerGlobal.getInstance().setStoppedState(null, true);
        super.onTerminate();
    }
}
