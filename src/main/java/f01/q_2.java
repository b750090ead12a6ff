package f01;

/**
 * A function of three arguments, handed to Kotlin code as a (P1, P2, P3) -> R.
 */
public interface q_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
