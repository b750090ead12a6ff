/*
 * Builds CommonConfirmOptionDialog on a fresh activity through a helper that records every
 * callback into a shared list and then displays the dialog. The first test checks back press, the
 * checkbox click and confirm, in that order. The second test shows two dialogs one after the other
 * and checks the order in which their callbacks were logged.
 */
package cn.lannenia.peanut.dialog.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.peanut.R;

/**
 * The confirm dialog with a checkbox: back press leaves it open, confirm closes it and hands on
 * the checkbox's state, and a blank check text hides the box and confirms unchecked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonConfirmOptionDialogTest {

    /**
     * Each JUnit test gets a new instance, so this log starts empty for every test and collects
     * the entries of all dialogs that test builds.
     */
    private final List<String> calls = new ArrayList<>();

    private CommonConfirmOptionDialog show(CharSequence checkText, boolean defaultChecked) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambdas return kotlin.Unit.INSTANCE because they implement Kotlin function types.
        // The confirm lambda receives the checkbox state and logs it as confirm:true or
        // confirm:false.
        CommonConfirmOptionDialog dialog = new CommonConfirmOptionDialog(activity, "title", "cancel", "ok",
                checkText, defaultChecked,
                checked -> {
                    calls.add("confirm:" + checked);
                    return kotlin.Unit.INSTANCE;
                },
                () -> {
                    calls.add("cancel");
                    return kotlin.Unit.INSTANCE;
                },
                () -> {
                    calls.add("close");
                    return kotlin.Unit.INSTANCE;
                });
        dialog.display();
        // Idling finishes the work that display posted, so the views can be found right after the
        // helper returns.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void backPressKeepsItOpenAndConfirmHandsOnTheCheckbox() {
        CommonConfirmOptionDialog dialog = show("remember", false);
        // With the dialog still showing after back, the later isShowing false can only come from
        // confirm.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        CheckBox option = dialog.findViewById(R.id.optionCb);
        // The box starts unchecked (defaultChecked false), so one click checks it and confirm must
        // report true.
        option.performClick();
        dialog.findViewById(R.id.confirmTxt).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm:true"), calls);
    }

    @Test
    public void blankCheckTextConfirmsUnchecked() {
        // The check text is only spaces while defaultChecked is true, yet confirm still logs
        // false, so blank text counts as having no box. A second dialog is then built on another
        // activity.
        CommonConfirmOptionDialog dialog = show("  ", true);
        dialog.findViewById(R.id.confirmTxt).performClick();
        dialog = show("x", false);
        // Cancel logs only cancel and not close, so the list ends with exactly these two entries.
        dialog.findViewById(R.id.cancelTxt).performClick();
        assertEquals(List.of("confirm:false", "cancel"), calls);
    }
}
