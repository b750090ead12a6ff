/*
 * Lays a 200 by 100 view half outside its 100 px wide parent. It checks that the outline provider
 * installed by setRoundedBackground reports the view's full bounds in the view's own coordinates,
 * not the part the parent leaves visible.
 */
package cn.lannenia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtils2Test {

    @Test
    public void roundedOutlineCoversTheWholeViewWhenItIsPartlyClipped() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        View view = new View(app);
        parent.addView(view);
        parent.layout(0, 0, 100, 100);
        // The view spans x 50 to 250, so it is 200 wide and 100 high, and everything past x 100
        // lies outside the parent.
        view.layout(50, 0, 250, 100);

        CommonUtils2.setRoundedBackground(view, 12f, Color.RED);
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);

        Rect rect = new Rect();
        // Outline.getRect returns true only for a rect or rounded-rect outline, so this also
        // checks that the provider set a rounded rect.
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 200, 100), rect);
    }
}
