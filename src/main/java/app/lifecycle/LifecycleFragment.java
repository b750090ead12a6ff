/*
 * Platform Fragment that publishes each of its lifecycle callbacks as a FragmentEvent on one
 * BehaviorSubject, so streams can be tied to the fragment's life. Setup events (attach, create,
 * view created, start, resume) are emitted after the super call. Teardown events (pause, stop,
 * destroy view, destroy, detach) are emitted before it, so bound streams hear of teardown before
 * the fragment's own teardown runs. lifecycle exposes the events read-only, and the bind methods
 * hand the subject to e_2.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.e_2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public abstract class LifecycleFragment extends Fragment implements lifecycle.LifecycleProvider {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a late subscriber
     * still learns the current stage.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() returns an Observable view that callers cannot cast back to push events into the
        // subject.
        return this.lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final lifecycle.LifecycleTransformer bindToLifecycle() {
        return e_2.b(this.lifecycleSubject, cu0.e_2.b);
    }

    @CheckResult
    @NonNull
    public final <T> lifecycle.LifecycleTransformer<T> bindUntilLifecycleEvent(@NonNull FragmentEvent event) {
        // Typed form of bindUntilEvent that takes a FragmentEvent directly, so no cast is needed.
        return e_2.c(this.lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public lifecycle.LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        // The cast is unchecked here; an event that is not a FragmentEvent throws ClassCastException.
        return e_2.c(this.lifecycleSubject, (FragmentEvent) event);
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Emitted after super, once the platform has attached the fragment.
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Emitted before super, while the fragment is still resumed.
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW comes from onViewCreated, after super, so the view exists by the time
        // subscribers see it.
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
