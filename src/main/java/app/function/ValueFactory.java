package app.function;

/**
 * Makes a value on each call; a Kotlin function of no arguments, so that it can be handed to
 * Kotlin code as a lambda.
 */
public interface ValueFactory<R> extends kotlin.jvm.functions.Function0<R> {
}
