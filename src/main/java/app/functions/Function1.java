package app.functions;

/**
 * The app's name for a Kotlin function of 1 argument, so that a class written against it can
 * be handed to Kotlin code as a lambda.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
