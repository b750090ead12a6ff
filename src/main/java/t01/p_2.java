package t01;

/**
 * The groups captured by a regular expression match, by index.
 */
public interface p_2 {
    o_2 get(int index);
}
