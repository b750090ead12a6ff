/*
 * Shows the prompt through a constructor that takes the attachment directly, recreates the host
 * activity, and then checks that no fragment is left under the tag the prompt was shown with.
 */
package cn.lannenia.peanut.module.user.contract.dialog;

import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment;

/**
 * A rotation while the receiver-update prompt is shown: the framework builds the prompt again
 * without its message, and it closes instead of crashing the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractReceiverUpdateDialogTest {

    @Test
    public void thePromptClosesWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ContractReceiverUpdateAttachment attachment = new ContractReceiverUpdateAttachment();
        attachment.id = 7L;
        attachment.avatars = Arrays.asList("", "");
        new ContractReceiverUpdateDialog(attachment).show(controller.get().getSupportFragmentManager(), "receiver");
        // Idling commits the show, so the prompt really is on screen when the recreate happens.
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        // Null after the second idle means the rebuilt prompt has removed itself by then, and the
        // recreate did not crash.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("receiver"));
        controller.destroy();
    }
}
