/*
 * Appends an Integer, a String, another Integer and a String to the builder in argument order,
 * writing null for any null one.
 */
package app.audio.device;

public final class IntegerStringAppender {
   public static void append(StringBuilder builder, Integer first, String second, Integer third, String fourth) {
           builder.append(first);
           builder.append(second);
           builder.append(third);
          builder.append(fourth);
      }
}
