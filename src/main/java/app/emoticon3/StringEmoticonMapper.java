/*
 * Function1 that casts its argument to String, passes it to EmoticonInMessageProvider.logLoadError
 * and returns Unit, so a non-String argument fails the cast.
 */
package app.emoticon3;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StringEmoticonMapper implements Function1 {
    public StringEmoticonMapper() {}

    @Override
    public final Object invoke(Object obj) {
        EmoticonInMessageProvider.logLoadError((String) obj);
        return Unit.INSTANCE;
    }

    public StringEmoticonMapper(int i) {}
}
