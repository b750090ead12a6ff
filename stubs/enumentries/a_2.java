package enumentries;

import java.util.List;

/**
 * Stand-in for the name the code gives Kotlin's kotlin.enums.EnumEntries: an enum's constants as
 * an unmodifiable list, in declaration order.
 */
public interface a_2<E> extends List<E> {
}
