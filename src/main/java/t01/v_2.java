package t01;

import java.util.regex.Pattern;

/**
 * A regular expression.
 */
public final class v_2 {
    private final Pattern pattern;

    public v_2(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Whether the whole text matches. */
    public boolean m(CharSequence text) {
        return pattern.matcher(text).matches();
    }
}
