package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import chat.binding.AudioRecordBinding;
import chat.binding.SingleChatDialogBinding;
import cn.lannenia.sweet.R;

/**
 * Each layout, inflated through its binding, holds every view that the binding's bind() looks up,
 * of the type it casts to: bind() throws on the first one missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void layoutsHoldTheViewsTheirBindingsBind() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.App_Base_Theme));

        // A ConstraintLayout root with a RecyclerView among its views.
        SignInBinding signIn = SignInBinding.inflate(inflater);
        assertTrue(signIn.getRoot() instanceof ConstraintLayout);
        assertSame(signIn.getRoot(), signIn.rvList.getParent());

        // <include>s of another binding's layout: each seat binds its own copy.
        CpTeamDialogBinding team = CpTeamDialogBinding.inflate(inflater);
        assertTrue(team.seat1View.getRoot() instanceof ConstraintLayout);
        assertNotSame(team.seat1View.nickBgView, team.seat6View.nickBgView);

        // A <merge> layout goes into the parent it is given, its includes with it.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        CpSeatDefaultBinding seats = CpSeatDefaultBinding.inflate(inflater, parent);
        assertEquals(6, parent.getChildCount());
        assertSame(parent, seats.seat1.getRoot().getParent());

        // A ViewStub inflates the layout whose binding reads what it inflated.
        SingleChatDialogBinding chat = SingleChatDialogBinding.inflate(inflater);
        View record = chat.viewStubAudioRecord.inflate();
        AudioRecordBinding recordBinding = AudioRecordBinding.bind(record);
        assertSame(record, recordBinding.getRoot());
    }
}
