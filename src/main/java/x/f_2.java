package x;

/**
 * String building under the short name the code calls: a builder that starts with the five texts.
 */
public final class f_2 {

    private f_2() {
    }

    public static StringBuilder a(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
