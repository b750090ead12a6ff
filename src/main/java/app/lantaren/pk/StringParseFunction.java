package app.lantaren.pk;

import f01.l_2;

public final class StringParseFunction implements l_2 {
    public StringParseFunction() {}

    /**
     * A non-String argument fails the cast with ClassCastException before saveSettings runs.
     */
    @Override
    public final Object invoke(Object obj) {
        return PKCDNManager.saveSettings((String) obj);
    }

    public StringParseFunction(int i) {}
}
