/*
 * RxJava Predicate that casts each item to Permission and passes it only when shouldShowRationale
 * is true.
 */
package app.permission;

import io.reactivex.functions.Predicate;

public final class RationaleFilter implements Predicate {
    public RationaleFilter() {}

    @Override
    public final boolean test(Object obj) {
        return ((Permission) obj).shouldShowRationale;
    }

    public RationaleFilter(int i) {}
}
