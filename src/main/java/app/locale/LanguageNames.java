/*
 * Holds display names for languages, such as English and Bahasa Indo. The nested Defaults class
 * owns the values, and each interface field is initialized from its Defaults counterpart. The
 * defaults field exposes the shared Defaults.instance to implementers.
 */
package app.locale;

import f41.l_2;

public interface LanguageNames {
    final class Defaults {

        @l_2
        public static final String englishName = "English";
        @l_2
        public static final String bahasaIndoName = "Bahasa Indo";
        @l_2
        public static final String localeD = "";
        @l_2
        public static final String localeE = "";
        @l_2
        public static final String localeF = "";
        public static final Defaults instance = new Defaults(0);

        public Defaults() {}

        public Defaults(int i) {}
    }


    @l_2
    String englishName = Defaults.englishName;
    @l_2
    String bahasaIndoName = Defaults.bahasaIndoName;
    @l_2
    String localeD = Defaults.localeD;
    @l_2
    String localeE = Defaults.localeE;
    @l_2
    String localeF = Defaults.localeF;

    @l_2
    Defaults defaults = Defaults.instance;
}
