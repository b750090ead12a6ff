/*
 * Appends a primitive int as decimal digits and then three Strings to the builder, in argument
 * order.
 */
package app.audio.device;

public final class PrimitiveIntAppender {
   public static void append(StringBuilder builder, int first, String second, String third, String fourth) {
           builder.append(first);
           builder.append(second);
           builder.append(third);
          builder.append(fourth);
      }
}
