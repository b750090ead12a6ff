package app.gift3;

import java.util.HashMap;
import java.util.function.Function;

/** Creates an empty inner map for {@code computeIfAbsent}. */
public final class NewMapFunction implements Function {
    public NewMapFunction() {
    }

    /**
     * Ignores the key and returns a new map on each call, so no two keys share one inner map.
     */
    @Override
    public final Object apply(Object obj) {
        return new HashMap();
    }

    public NewMapFunction(int i) {
    }
}
