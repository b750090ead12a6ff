package hz0;

/**
 * A value made on its first read and kept: {@link #getValue()} makes it once, later reads return
 * the same object.
 */
public interface f0_2<T> extends kotlin.Lazy<T> {
}
