package cn.lannenia.peanut.module.lantaren.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The signed-in user's sing forms, as the profile card opens them on the user's own profile
 * (EditSingFormListDialog with no arguments): with no form yet, the empty view offers to add one,
 * and the form added there is listed in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSingFormListDialogTest {

    @Test
    public void aUserWithNoFormAddsTheFirstOne() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900880031").phone);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditSingFormListDialog forms = new EditSingFormListDialog();
        forms.show(host.getSupportFragmentManager(), EditSingFormListDialog.class.getName());

        assertTrue(SignedIn.await(() -> forms.getView() != null
                && forms.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        View empty = forms.requireView().findViewById(R.id.empty_view);
        empty.findViewById(R.id.button).performClick();
        assertTrue(SignedIn.await(() -> forms.getChildFragmentManager().findFragmentByTag(EditSingFormDialog.class.getName()) != null));
        Dialog name = ((DialogFragment) forms.getChildFragmentManager().findFragmentByTag(EditSingFormDialog.class.getName())).requireDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("周末歌单");
        name.findViewById(R.id.btnSave).performClick();

        Screens.awaitText(forms.requireView(), "周末歌单");
        assertEquals(View.GONE, empty.getVisibility());
    }
}
