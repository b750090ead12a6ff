package r;

/**
 * Ends a message that a builder holds with a number and a closing text.
 */
public final class d_2 {

    private d_2() {
    }

    public static String a(StringBuilder builder, int number, String end) {
        return builder.append(number).append(end).toString();
    }
}
