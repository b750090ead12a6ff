package f01;

/**
 * A function of two arguments, handed to Kotlin code as a (P1, P2) -> R.
 */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
