package t01;

/**
 * The groups captured by a regular expression match, by index and by name.
 */
public interface q_2 extends p_2 {
    o_2 get(String name);
}
