/*
 * RxJava Function that maps each Permission item to its name string.
 */
package app.permission;

import io.reactivex.functions.Function;

public final class NameExtractor implements Function {
    public NameExtractor() {}

    @Override
    public final Object apply(Object obj) {
        return ((Permission) obj).name;
    }

    public NameExtractor(int i) {}
}
