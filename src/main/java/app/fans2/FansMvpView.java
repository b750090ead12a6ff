/*
 * Fan-club view contract over fragment lifecycle events, receiving non-null results through
 * showResult.
 */
package app.fans2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.mvp.BasePresenter;

public interface FansMvpView extends BasePresenter<FragmentEvent> {
    void showResult(@annotations.NonNull2 Object result);
}
