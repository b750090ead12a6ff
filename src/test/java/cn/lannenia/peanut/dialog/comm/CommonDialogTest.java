/*
 * Drives CommonDialog through the BaseDialog fields that are assigned before show: the title text,
 * listener, showNegative, positiveText, cancelable and canceledOnTouchOutside. A helper builds the
 * dialog with a ConfirmDialogCallback that logs confirm or cancel. Each test then sets fields,
 * calls show, idles the main looper and clicks tv_confirm or tv_cancel. The last test swaps in a
 * listener whose onDialogInit writes the button texts through the DialogViewHolder.
 */
package cn.lannenia.peanut.dialog.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.dialog.support.ConfirmDialogCallback;
import app.dialog.support.DialogViewHolder;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.BaseDialog;

/**
 * The common dialog as the login screen sets it up: with no cancel button and not cancelable, back
 * leaves it open and only confirm closes it and reaches the callback; with both buttons, cancel
 * closes it and reaches the callback's cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    /**
     * This is an ordered log of callback names, and the assertions compare it to the exact
     * expected list.
     */
    private final List<String> calls = new ArrayList<>();

    private BaseDialog dialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new CommonDialog(activity);
        dialog.titleStyle.text = "title";
        // Both click hooks are overridden, so a click on either button leaves an entry in the log.
        dialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                calls.add("confirm");
            }

            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }
        };
        return dialog;
    }

    @Test
    public void notCancelableDialogClosesOnlyOnConfirm() {
        BaseDialog dialog = dialog();
        // These fields are assigned before show, and the assertions below depend on that order.
        // Setting showNegative to false is what leaves tv_cancel GONE.
        dialog.showNegative = false;
        dialog.positiveText = "go";
        dialog.cancelable = false;
        dialog.canceledOnTouchOutside = false;
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        // With cancelable false, back press does not dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Confirm both dismisses the dialog and calls onConfirmClick exactly once, which gives the
        // one-entry log.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void cancelClosesAndReachesTheCallback() {
        BaseDialog dialog = dialog();
        // No fields are changed here, so the cancel button is visible and can be clicked.
        dialog.show();
        ShadowLooper.idleMainLooper();

        // Cancel dismisses the dialog and reaches only onCancelClick; onConfirmClick stays
        // unlogged.
        dialog.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), calls);
    }

    /** What the listener sets on the holder's confirm and cancel views lands on those buttons. */
    @Test
    public void theHoldersViewsAreTheirButtons() {
        BaseDialog dialog = dialog();
        // This listener replaces the helper's listener. Its onConfirmClick is empty because
        // nothing is clicked in this test.
        dialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onDialogInit(DialogViewHolder views) {
                views.getConfirmView().setText("领取");
                views.getCancelView().setText("再想想");
            }

            @Override
            public void onConfirmClick() {
            }
        };
        dialog.show();
        ShadowLooper.idleMainLooper();

        // Reading the texts back after show proves that onDialogInit ran during show and that
        // nothing wrote over its texts afterwards.
        assertEquals("领取", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("再想想", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
    }
}
