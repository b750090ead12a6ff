package f01;

/**
 * A function of one argument, handed to Kotlin code as a (P1) -> R.
 */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
