package mn0;

import java.util.ArrayList;
import java.util.List;

/**
 * The obfuscated name (v_2) under which the wish house home page copies its list of wish texts
 * before limiting it: l gives a new list with the same items.
 */
public final class v_2 {
    private v_2() {
    }

    public static <T> List<T> l(Iterable<? extends T> items) {
        List<T> copy = new ArrayList<>();
        for (T item : items) {
            copy.add(item);
        }
        return copy;
    }
}
