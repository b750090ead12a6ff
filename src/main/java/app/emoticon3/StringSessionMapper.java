/*
 * Function1 that casts its argument to String, passes it to
 * EmoticonOutMessageProvider.logLoadError and returns Unit, so a non-String argument fails the
 * cast.
 */
package app.emoticon3;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StringSessionMapper implements Function1 {
    public StringSessionMapper() {}

    @Override
    public final Object invoke(Object obj) {
        EmoticonOutMessageProvider.logLoadError((String) obj);
        return Unit.INSTANCE;
    }

    public StringSessionMapper(int i) {}
}
