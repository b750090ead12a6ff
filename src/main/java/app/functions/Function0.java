package app.functions;

/**
 * The app's name for a Kotlin function of 0 arguments, so that a class written against it can
 * be handed to Kotlin code as a lambda.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
