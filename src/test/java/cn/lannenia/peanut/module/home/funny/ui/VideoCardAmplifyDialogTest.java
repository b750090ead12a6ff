/*
 * Shows the enlarged video card in a bare FragmentActivity under a plain Application, then
 * recreates the activity as a rotation would. The test checks that the fragment manager restored
 * the dialog under its class-name tag and that the dialog is showing. It also checks that the
 * nickname view still reads the name the card was opened with. Nothing shows the card again after
 * the recreate, so the name can only come from the fragment's saved state.
 */
package cn.lannenia.peanut.module.home.funny.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.lannenia.peanut.R;

/**
 * The enlarged video card outlives a rotation: the framework builds it again from its arguments,
 * with the host's nickname it was opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCardAmplifyDialogTest {

    @Test
    public void theCardIsShownAgainAfterTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Only the nickname "小花" is checked later; the other arguments are passed as they stand.
        VideoCardAmplifyDialog.Companion.show("", "", "小花", true, controller.get().getSupportFragmentManager(), null);
        // Idles the main looper so the show transaction commits before the activity is recreated.
        ShadowLooper.idleMainLooper();

        // recreate destroys the activity and builds a new one from its saved state, and
        // controller.get() then returns the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(VideoCardAmplifyDialog.class.getName());
        assertTrue(restored instanceof VideoCardAmplifyDialog);
        assertTrue(restored.getDialog().isShowing());
        assertEquals("小花", ((TextView) restored.requireView().findViewById(R.id.tvNickName)).getText().toString());
        // Destroys the recreated activity so the card does not outlive the test.
        controller.destroy();
    }
}
