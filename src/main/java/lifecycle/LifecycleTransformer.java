/*
 * Ends any RxJava stream type as soon as a lifecycle observable signals. One instance implements
 * all five transformer interfaces, so the same object can be passed to compose on an Observable,
 * Flowable, Single, Maybe or Completable. Each apply method adapts the one stored observable to
 * the termination trigger that stream type needs. Equality and hash code come from that observable
 * alone, so two transformers that wrap the same observable compare equal.
 */
package lifecycle;

import lifecycle.a_2;

import org.reactivestreams.Publisher;

import javax.annotation.ParametersAreNonnullByDefault;

import io.reactivex.Observable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

@ParametersAreNonnullByDefault
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        // Fails fast with the message "observable == null" instead of failing later on the first
        // apply.
        com.trello.rxlifecycle2.internal.Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // takeUntil disposes the upstream and completes downstream on the first item the lifecycle
        // observable emits.
        return upstream.takeUntil(observable);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // Only the first lifecycle item counts. firstOrError also turns a lifecycle that completes
        // with no item into an error, and that error ends the Single too.
        return upstream.takeUntil(observable.firstOrError());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // ambArray mirrors whichever of the upstream and the Completable derived from the
        // lifecycle terminates first, and disposes of the other.
        return Completable.ambArray(upstream, observable.flatMapCompletable(a_2.c));
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        // firstElement reduces the lifecycle to its first item, and Maybe.takeUntil then completes
        // the Maybe empty when that item arrives.
        return upstream.takeUntil(observable.firstElement());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // LATEST keeps only the newest lifecycle event when the Flowable side has no demand. That
        // is enough here, because takeUntil reacts to a single signal.
        return upstream.takeUntil(observable.toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{" +
                "observable=" + observable +
                '}';
    }
}
