package app.emoticon3;

import functions.Function1;

public final class StringSessionMapper implements Function1 {
    public StringSessionMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return EmoticonOutMessageProvider.reportLoadError((String) obj);
    }

    public StringSessionMapper(int i) {}
}
