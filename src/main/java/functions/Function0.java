package functions;

/**
 * A function of no arguments, handed to Kotlin code as a () -> R.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
