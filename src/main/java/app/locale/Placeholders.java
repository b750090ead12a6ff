/*
 * Declares one text constant in both the nested Defaults class and the interface, plus a defaults
 * field pointing at the shared Defaults instance.
 */
package app.locale;

import f41.l_2;

public interface Placeholders {
    final class Defaults {

        @l_2
        public static final String emptyText = "";
        public static final Defaults instance = new Defaults(0);

        public Defaults() {}

        public Defaults(int i) {}
    }


    @l_2
    String emptyText = "";

    @l_2
    Defaults defaults = Defaults.instance;
}
