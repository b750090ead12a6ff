package lifecycle;

import lifecycle.a_2;

import g41.u_2;

import javax.annotation.ParametersAreNonnullByDefault;

import nx0.b0_2;
import nx0.b_2;
import nx0.c_2;
import nx0.g0_2;
import nx0.h0_2;
import nx0.i_2;
import nx0.j_2;
import nx0.k0_2;
import nx0.l_2;
import nx0.q0_2;
import nx0.r0_2;
import nx0.r_2;
import nx0.s_2;
import nx0.y_2;
import nx0.z_2;

/**
 * One transformer per stream kind; each ends its upstream once the observable emits.
 */
@ParametersAreNonnullByDefault
public final class LifecycleTransformer<T> implements h0_2<T, T>, r_2<T, T>, r0_2<T, T>, z_2<T, T>, j_2 {
    public final b0_2<?> observable;

    public LifecycleTransformer(b0_2<?> observable) {
        fu0.a_2.a(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public g0_2<T> a(b0_2<T> upstream) {
        return upstream.takeUntil(observable);
    }

    @Override
    public q0_2<T> b(k0_2<T> upstream) {
        // firstOrError turns completion without an item into an error.
        return upstream.g1(observable.firstOrError());
    }

    @Override
    public i_2 c(c_2 upstream) {
        return c_2.f(upstream, observable.flatMapCompletable(a_2.c));
    }

    @Override
    public y_2<T> d(s_2<T> upstream) {
        return upstream.w1(observable.firstElement());
    }

    @Override
    public u_2<T> e(l_2<T> upstream) {
        // LATEST keeps only the newest lifecycle event when the flowable lags behind.
        return upstream.P6(observable.toFlowable(b_2.LATEST));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        // Equality rests only on the observable, so transformers over the same observable are
        // equal.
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
