package app.emoticon3;

import functions.Function1;

public final class StringEmoticonMapper implements Function1 {
    public StringEmoticonMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return EmoticonInMessageProvider.logLoadError((String) obj);
    }

    public StringEmoticonMapper(int i) {}
}
