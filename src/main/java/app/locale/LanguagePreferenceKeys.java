/*
 * Collects the "local_language" preference key, which is the same key LanguageManager passes to
 * ILanguageResolver, and two numeric codes. Each value is mirrored as an interface field from the
 * nested Defaults class.
 */
package app.locale;

import f41.l_2;

public interface LanguagePreferenceKeys {
    final class Defaults {

        @l_2
        public static final String languageKey = "local_language";
        public static final long codeOne = 86;
        public static final long codeTwo = 65;
        public static final Defaults instance = new Defaults(0);

        public Defaults() {}

        public Defaults(int i) {}
    }


    @l_2
    String languageKey = Defaults.languageKey;
    long codeOne = Defaults.codeOne;
    long codeTwo = Defaults.codeTwo;
    @l_2
    Defaults defaults = Defaults.instance;
}
