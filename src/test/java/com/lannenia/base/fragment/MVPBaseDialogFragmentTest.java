/*
 * SampleDialog extends MVPBaseDialogFragment, naming SamplePresenter and SampleView as its
 * classes. SamplePresenter keeps the view it was given and counts calls to clear. The test shows
 * the dialog from a FragmentActivity and runs pending transactions and the main looper, then
 * checks the presenter: set, holding the dialog as its view, not yet cleared. After a dismiss and
 * the same two steps, exactly one clear must have happened.
 */
package com.lannenia.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * An MVP dialog builds its presenter with itself as the view once its view is created, and clears
 * the presenter when its view is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MVPBaseDialogFragmentTest {

    public interface SampleView extends BaseView<FragmentEvent> {
    }

    public static class SamplePresenter implements BasePresenter {
        /**
         * Kept so that the test can check by identity which object arrived as the view.
         */
        public final SampleView view;
        public int cleared;

        /**
         * The single constructor takes a SampleView; the assertSame check below shows that the
         * dialog itself arrives here.
         */
        public SamplePresenter(SampleView view) {
            this.view = view;
        }

        @Override
        public void clear() {
            // A count rather than a flag, so a second clear would show as 2 and fail the check.
            cleared++;
        }
    }

    /**
     * The dialog implements SampleView itself, which lets it be passed as its own view.
     */
    public static class SampleDialog extends MVPBaseDialogFragment<SamplePresenter, SampleView> implements SampleView {
        @Override
        public Class<SamplePresenter> getPresenterClass() {
            return SamplePresenter.class;
        }

        @Override
        public Class<SampleView> getViewClass() {
            return SampleView.class;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A bare FrameLayout gives the dialog a view without a layout resource, so the
            // view-created and view-destroyed steps still run.
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void presenterLivesWithTheDialogsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SampleDialog dialog = new SampleDialog();
        dialog.show(activity.getSupportFragmentManager(), "sample");
        // Running pending transactions and idling the looper take the dialog through view creation
        // before the presenter is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        SamplePresenter presenter = dialog.presenter;
        assertNotNull(presenter);
        assertSame(dialog, presenter.view);
        assertEquals(0, presenter.cleared);

        // The same two steps follow the dismiss, so the view is destroyed before the clear count
        // is checked.
        dialog.dismissAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals(1, presenter.cleared);
    }
}
