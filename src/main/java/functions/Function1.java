package functions;

/**
 * A function of one argument, handed to Kotlin code as a (P1) -> R.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
