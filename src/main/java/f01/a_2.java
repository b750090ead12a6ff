package f01;

/**
 * A function of no arguments, handed to Kotlin code as a () -> R.
 */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
