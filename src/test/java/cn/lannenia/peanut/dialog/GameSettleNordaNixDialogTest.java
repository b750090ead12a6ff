/*
 * Shows a GameSettleNordaNixDialog through its companion's show on a FragmentActivity, recreates
 * the activity, and looks the fragment up again by its class-name tag to check that it is of the
 * same type and that its dialog is showing.
 */
package cn.lannenia.peanut.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game settlement dialog outlives a rotation: the framework builds it again and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSettleNordaNixDialogTest {

    @Test
    public void theDialogIsShownAgainAfterTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        GameSettleNordaNixDialog.Companion.show(7L, "", null, controller.get().getSupportFragmentManager());
        // Idling runs the pending fragment transaction, so the dialog is attached before the
        // recreate and is part of the saved state.
        ShadowLooper.idleMainLooper();

        controller.recreate();
        // The second idle lets the restored fragment build and show its dialog before getDialog is
        // read.
        ShadowLooper.idleMainLooper();

        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(GameSettleNordaNixDialog.class.getName());
        assertTrue(restored instanceof GameSettleNordaNixDialog);
        assertTrue(restored.getDialog().isShowing());
        // Destroy ends the activity's lifecycle once the checks have passed.
        controller.destroy();
    }
}
