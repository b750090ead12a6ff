package lifecycle;

import java.util.concurrent.CancellationException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * The functions that the lifecycle transformers end their streams with.
 */
final class a_2 {

    /** Ends a completable with a cancellation once the lifecycle event comes. */
    static final Function<Object, Completable> c = ignore -> Completable.error(new CancellationException());

    private a_2() {
    }
}
