package iz0;

/**
 * How long an annotation marked with {@link e_2} is kept: in the source only, in the class file,
 * or at run time too.
 */
public enum a_2 {
    SOURCE,
    BINARY,
    RUNTIME
}
