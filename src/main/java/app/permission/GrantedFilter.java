/*
 * RxJava Predicate that casts each item to Permission and passes it only when granted is true.
 */
package app.permission;

import io.reactivex.functions.Predicate;

public final class GrantedFilter implements Predicate {
    public GrantedFilter() {}

    @Override
    public final boolean test(Object obj) {
        return ((Permission) obj).granted;
    }

    public GrantedFilter(int i) {}
}
