package t01;

/**
 * A group captured by a regular expression match: its text.
 */
public final class o_2 {
    public final String value;

    public o_2(String value) {
        this.value = value;
    }
}
