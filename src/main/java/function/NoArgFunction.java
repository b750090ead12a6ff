package function;

/**
 * A function of no arguments, handed to Kotlin code as a () -> Any?: the messages that the PAG
 * drawables log lazily.
 */
public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
