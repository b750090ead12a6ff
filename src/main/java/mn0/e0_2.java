package mn0;

import java.util.ArrayList;
import java.util.List;

/**
 * The obfuscated name (e0_2) under which the wish house home page takes at most ten of its wish
 * texts ("最多取10条"): J5 gives the first count items of the list.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static <T> List<T> J5(List<? extends T> items, int count) {
        return new ArrayList<T>(items.subList(0, Math.min(Math.max(count, 0), items.size())));
    }
}
