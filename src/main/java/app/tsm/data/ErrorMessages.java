/*
 * Holds a block of public string constants and one static lookup, normalizeCode, that turns a
 * result code into a message string. The lookup runs a fixed chain of checks in order: a null or
 * empty code first, then the four-zero code, then a run of literal comparisons, and any code
 * matched by none of them is handed to a_2.a. The class keeps no instance fields, and every member
 * is static.
 */
package app.tsm.data;

import android.text.TextUtils;

/**
 * Instances would carry nothing, since every field is a static constant and the only method is
 * static.
 */
public class ErrorMessages {
    /**
     * The CODE_SLOT constants are declared out of numeric order (45 follows 43, 66 precedes 65, 44
     * comes last); normalizeCode compares against literals and FOUR_ZEROS_CODE rather than these
     * names, so renaming or reordering them does not change its results.
     */
    public static final String CODE_SLOT_27 = "";
    public static final String CODE_SLOT_28 = "";
    public static final String CODE_SLOT_29 = "";
    public static final String CODE_SLOT_30 = "";
    public static final String CODE_SLOT_31 = "";
    public static final String CODE_SLOT_32 = "";
    public static final String CODE_SLOT_33 = "";
    public static final String CODE_SLOT_34 = "";
    public static final String CODE_SLOT_35 = "";
    public static final String CODE_SLOT_36 = "";
    public static final String CODE_SLOT_37 = "";
    public static final String CODE_SLOT_38 = "";
    public static final String CODE_SLOT_39 = "";
    public static final String CODE_SLOT_40 = "";
    public static final String CODE_SLOT_41 = "";
    public static final String CODE_SLOT_42 = "";
    public static final String CODE_SLOT_43 = "";
    public static final String CODE_SLOT_45 = "";
    public static final String CODE_SLOT_46 = "";
    public static final String CODE_SLOT_47 = "";
    public static final String CODE_SLOT_48 = "";
    public static final String CODE_SLOT_49 = "";
    public static final String CODE_SLOT_51 = "";
    public static final String CODE_SLOT_52 = "";
    public static final String CODE_SLOT_01 = "";
    public static final String CODE_SLOT_02 = "";
    public static final String CODE_SLOT_03 = "";
    public static final String CODE_SLOT_04 = "";
    public static final String CODE_SLOT_05 = "";
    public static final String CODE_SLOT_06 = "";
    public static final String CODE_SLOT_07 = "";
    public static final String CODE_SLOT_08 = "";
    public static final String CODE_SLOT_09 = "";
    public static final String CODE_SLOT_10 = "";
    public static final String CODE_SLOT_11 = "";
    public static final String CODE_SLOT_12 = "";
    public static final String CODE_SLOT_13 = "";
    public static final String CODE_SLOT_14 = "";
    public static final String CODE_SLOT_15 = "";
    public static final String CODE_SLOT_16 = "";
    public static final String CODE_SLOT_17 = "";
    public static final String CODE_SLOT_18 = "";
    public static final String CODE_SLOT_19 = "";
    public static final String CODE_SLOT_20 = "";
    public static final String CODE_SLOT_21 = "";
    public static final String CODE_SLOT_22 = "";
    public static final String CODE_SLOT_23 = "";
    public static final String CODE_SLOT_24 = "";
    public static final String CODE_SLOT_25 = "";
    public static final String CODE_SLOT_26 = "";
    public static final String CODE_SLOT_53 = "";
    public static final String CODE_SLOT_54 = "";
    public static final String CODE_SLOT_55 = "";
    public static final String CODE_SLOT_56 = "";
    public static final String CODE_SLOT_57 = "";
    public static final String CODE_SLOT_58 = "";
    public static final String CODE_SLOT_59 = "";
    public static final String CODE_SLOT_60 = "";
    public static final String CODE_SLOT_61 = "";
    public static final String CODE_SLOT_62 = "";
    public static final String CODE_SLOT_63 = "";
    public static final String CODE_SLOT_64 = "";
    public static final String CODE_SLOT_66 = "";
    public static final String CODE_SLOT_65 = "";
    public static final String CODE_SLOT_67 = "";
    public static final String CODE_SLOT_69 = "";
    public static final String CODE_SLOT_68 = "";
    public static final String CODE_SLOT_70 = "";
    /**
     * FOUR_ZEROS_CODE has four digits while the null-or-empty result has five: "0000" maps to an
     * empty string, whereas null or "" maps to "00000", so the two outcomes must not be confused
     * when callers compare results.
     */
    public static final String FOUR_ZEROS_CODE = "0000";
    public static final String CODE_SLOT_71 = "";
    public static final String CODE_SLOT_73 = "";
    public static final String CODE_SLOT_75 = "";
    public static final String CODE_SLOT_76 = "";
    public static final String CODE_SLOT_72 = "";
    public static final String CODE_SLOT_78 = "";
    public static final String CODE_SLOT_74 = "";
    public static final String CODE_SLOT_77 = "";
    public static final String CODE_SLOT_79 = "";
    public static final String CODE_SLOT_80 = "";
    public static final String CODE_SLOT_81 = "";
    public static final String CODE_SLOT_82 = "";
    public static final String CODE_SLOT_83 = "";
    public static final String CODE_SLOT_84 = "";
    public static final String CODE_SLOT_85 = "";
    public static final String CODE_SLOT_86 = "";
    public static final String CODE_SLOT_87 = "";
    public static final String CODE_SLOT_88 = "";
    public static final String CODE_SLOT_89 = "";
    public static final String CODE_SLOT_90 = "";
    public static final String CODE_SLOT_91 = "";
    public static final String CODE_SLOT_92 = "";
    public static final String CODE_SLOT_93 = "";
    public static final String CODE_SLOT_94 = "";
    public static final String CODE_SLOT_95 = "";
    public static final String CODE_SLOT_44 = "";

    // Maps a result code to its message; an empty code yields "00000".
    public static String normalizeCode(String code) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so normalizeCode(null)
        // and normalizeCode("") each return "00000"; because this check runs first, every later
        // comparison only sees a non-null, non-empty code.
        if (TextUtils.isEmpty(code)) {
            return "00000";
        }
        // Only the exact string "0000" matches here; "000" or "00000" are non-empty, pass this
        // check and, if nothing later catches them, reach the final delegation.
        if (FOUR_ZEROS_CODE.equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        if ("".equals(code)) {
            return "";
        }
        // A code that got past every check above, such as "1234", is passed as the second argument
        // of a_2.a, and that call's return value becomes the result unchanged.
        return androidx.constraintlayout.core.motion.key.a_2.a("", code);
    }
}
