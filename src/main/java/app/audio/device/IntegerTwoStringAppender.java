/*
 * Appends one Integer and then three Strings to the builder in argument order, writing null for
 * any null argument.
 */
package app.audio.device;

public final class IntegerTwoStringAppender {
 public static void append(StringBuilder builder, Integer first, String second, String third, String fourth) {
          builder.append(first);
          builder.append(second);
          builder.append(third);
          builder.append(fourth);
     }
}
