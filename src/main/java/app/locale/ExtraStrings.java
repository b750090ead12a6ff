/*
 * Groups five string constants plus a shared holder instance. The nested Defaults class owns the
 * values, and each interface field is initialized from its Defaults counterpart, so every
 * implementer sees the same constants.
 */
package app.locale;

import f41.l_2;

public interface ExtraStrings {
    final class Defaults {

        @l_2
        public static final String extraB = "";
        @l_2
        public static final String extraC = "";
        @l_2
        public static final String extraD = "";
        @l_2
        public static final String extraE = "";
        @l_2
        public static final String extraF = "";
        public static final Defaults instance = new Defaults(0);

        public Defaults() {}

        public Defaults(int i) {}
    }

    @l_2
    String extraB = Defaults.extraB;
    @l_2
    String extraC = Defaults.extraC;
    @l_2
    String extraD = Defaults.extraD;
    @l_2
    String extraE = Defaults.extraE;
    @l_2
    String extraF = Defaults.extraF;
    @l_2
    Defaults defaults = Defaults.instance;
}
