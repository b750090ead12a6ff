package enumentries;

import java.util.AbstractList;

/**
 * Stand-in for the name the code gives Kotlin's kotlin.enums.EnumEntriesKt.
 */
public final class c_2 {

    private c_2() {
    }

    /** enumEntries(values()): the constants as an unmodifiable list backed by the array. */
    public static <E extends Enum<E>> a_2<E> c(final E[] entries) {
        return new Entries<>(entries);
    }

    private static final class Entries<E> extends AbstractList<E> implements a_2<E> {
        private final E[] entries;

        Entries(E[] entries) {
            this.entries = entries;
        }

        @Override
        public E get(int index) {
            return entries[index];
        }

        @Override
        public int size() {
            return entries.length;
        }
    }
}
