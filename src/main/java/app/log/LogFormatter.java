/*
 * Joins three values into one string.
 */
package app.log;

public final class LogFormatter {
    /**
     * 依次拼接 scene、start、module
     */
    public static String format(String scene, long start, String module) {
        // No separators are added: scene "a", start 12 and module "b" give "a12b".
        StringBuilder builder = new StringBuilder(scene)
                .append(start)
                .append(module);
        return builder.toString();
    }
}
