package r0;

/**
 * String building under the short name the code calls: appends the four texts to the builder.
 */
public final class s_2 {

    private s_2() {
    }

    public static void a(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
