/*
 * Shows the reward dialog on a bare FragmentActivity with a two-item fixed-size list from
 * Arrays.asList, then counts the rows in the dialog's gift container before and after the activity
 * is recreated. gifts finds the dialog by its class-name tag and binds its view to reach that
 * container.
 */
package cn.lannenia.peanut.module.newcomer.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.ui.binding.LuckyResultDialogBinding;
import cn.lannenia.peanut.bean.home.sign.Rewards;

/**
 * The reward result dialog shows one item a reward, for a read-only list as the list builders
 * give it, and again after the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyResultDialogTest {

    private static LinearLayout gifts(FragmentActivity activity) {
        // requireView throws when the fragment has no view yet, so gifts is called only after the
        // main looper has been idled.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(LuckyResultDialog.class.getName());
        return LuckyResultDialogBinding.bind(dialog.requireView()).luckyGiftLl;
    }

    @Test
    public void aReadOnlyRewardListIsShownAndOutlivesARecreate() {
        // With @Config naming a plain Application, the test runs without the app's own application
        // class.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LuckyResultDialog.Companion.showDialog(controller.get().getSupportFragmentManager(),
                Arrays.asList(new Rewards("", "金币 x3", 1, ""), new Rewards("", "头像框 x7", 1, "")),
                LuckyResultDialog.TYPE_NEW_USER);
        // Idling the main looper lets the pending fragment transaction run so the dialog's view
        // exists.
        ShadowLooper.idleMainLooper();
        assertEquals(2, gifts(controller.get()).getChildCount());

        // recreate destroys and rebuilds the activity; the dialog the fragment manager restores
        // must rebuild both rows, so the count is still 2.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(2, gifts(controller.get()).getChildCount());
        controller.destroy();
    }
}
