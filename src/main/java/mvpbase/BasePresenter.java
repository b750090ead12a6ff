package mvpbase;

import com.trello.rxlifecycle2.android.ActivityEvent;

import mvp.BaseView;

/**
 * The view of an activity's MVP screen, named with the type P of its presenter: a view bound to
 * the activity's lifecycle events, as MVPBaseActivity takes its views.
 */
public interface BasePresenter<P> extends BaseView<ActivityEvent> {
}
