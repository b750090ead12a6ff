/*
 * Defines eleven locale code constants in the nested Defaults class, including the "zh-Hant" tag
 * for traditional Chinese, and re-exposes each one as an interface field. The Defaults strings are
 * compile-time constants, so the compiler inlines them into code that reads them. Changing a value
 * therefore means recompiling its users.
 */
package app.locale;

import f41.l_2;

public interface LocaleCodes {
    final class Defaults {

        @l_2
        public static final String localeB = "";
        @l_2
        public static final String localeC = "";
        @l_2
        public static final String localeD = "";
        @l_2
        public static final String localeE = "";
        @l_2
        public static final String localeF = "";
        @l_2
        public static final String localeG = "";
        @l_2
        public static final String localeH = "";
        @l_2
        public static final String localeI = "";
        @l_2
        public static final String traditionalChinese = "zh-Hant";
        @l_2
        public static final String localeK = "";
        @l_2
        public static final String localeL = "";
        /**
         * Built with the int constructor. Both constructors have empty bodies, so this instance
         * holds no state and only serves as the value of the defaults field.
         */
        public static final Defaults instance = new Defaults(0);

        public Defaults() {}

        public Defaults(int i) {}
    }


    @l_2
    String localeB = Defaults.localeB;
    @l_2
    String localeC = Defaults.localeC;
    @l_2
    String localeD = Defaults.localeD;
    @l_2
    String localeE = Defaults.localeE;
    @l_2
    String localeF = Defaults.localeF;
    @l_2
    String localeG = Defaults.localeG;
    @l_2
    String localeH = Defaults.localeH;
    @l_2
    String localeI = Defaults.localeI;
    @l_2
    String traditionalChinese = Defaults.traditionalChinese;
    @l_2
    String localeK = Defaults.localeK;
    @l_2
    String localeL = Defaults.localeL;
    @l_2
    Defaults defaults = Defaults.instance;
}
