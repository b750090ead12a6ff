/*
 * Holds the string constants used for compatibility detection, declared in six blocks of four
 * values each. Each of the first four blocks ends with the same "none" value, so a string equal to
 * "none" cannot show which block it came from. One shared instance is exposed as a, built through
 * the int constructor, which ignores its argument.
 */
package app.compat;

import f41.l_2;

/**
 * 兼容检测使用的字符串常量
 */
public final class CompatType {
    public CompatType() {}

    @l_2
    public static final String b = "android";
    @l_2
    public static final String c = "non_pure_harmony";
    @l_2
    public static final String d = "pure_harmony";
    @l_2
    public static final String e = "none";

    @l_2
    public static final String f = "legacy_aosp";
    @l_2
    public static final String g = "pure";
    @l_2
    public static final String h = "compat_layer";
    @l_2
    public static final String i = "none";

    @l_2
    public static final String j = "zhuoyitong";
    @l_2
    public static final String k = "easy_abroad";
    @l_2
    public static final String l = "harmony_container";
    @l_2
    public static final String m = "none";

    /**
     * The order low, medium, high exists only in declaration order; these are plain strings with
     * no numeric ranking, so comparing them tells nothing about level.
     */
    @l_2
    public static final String n = "low";
    @l_2
    public static final String o = "medium";
    @l_2
    public static final String p = "high";
    @l_2
    public static final String q = "none";

    @l_2
    public static final String r = "build_ex";
    @l_2
    public static final String s = "system_property";
    @l_2
    public static final String t = "build_display";
    @l_2
    public static final String u = "system_file";

    @l_2
    public static final String v = "incremental";
    @l_2
    public static final String w = "cgroup";
    @l_2
    public static final String x = "container_class";
    @l_2
    public static final String y = "package_or_prop";

    /**
     * The string fields above are compile-time constants, so their values can be read no matter
     * when this instance is initialized.
     */
    @l_2
    public static final CompatType a = new CompatType(0);

    public CompatType(int i) {}
}
