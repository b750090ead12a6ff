/*
 * Builds a bare FragmentActivity and shows the prompt through its Launcher with an attachment that
 * has id 7 and a message. It then recreates the activity and looks the prompt up again by its
 * class name. The test hands nothing to the new instance, so the message read after recreation has
 * to come from what the restored fragment carries by itself.
 */
package cn.lannenia.peanut.module.user.contract.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.lannenia.im.custom.command.ContractCreateAttachment;
import cn.lannenia.sweet.R;

/**
 * The contract-creation prompt outlives a rotation: the framework builds it again from its
 * arguments, with the contract it was opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractCreateDialogTest {

    @Test
    public void thePromptIsShownAgainAfterTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ContractCreateAttachment attachment = new ContractCreateAttachment();
        attachment.setId(7L);
        attachment.setM("小花想与你结成契约");
        ContractCreateDialog.Launcher.show(controller.get().getSupportFragmentManager(), attachment);
        // Idling commits the show transaction before the recreate; without it there would be no
        // fragment to restore.
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        // The lookup expects Launcher.show to have used the class name as the fragment's tag.
        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ContractCreateDialog.class.getName());
        assertTrue(restored instanceof ContractCreateDialog);
        assertTrue(restored.getDialog().isShowing());
        assertEquals("小花想与你结成契约",
                ((TextView) restored.requireView().findViewById(R.id.contract_content_txt)).getText().toString());
        controller.destroy();
    }
}
