package misc;

import app.cp.CpTelriNexAdapter;

/**
 * The speed-dating CP card under the name the chat list registers it by, view type 60.
 */
public class MiscProvider extends CpTelriNexAdapter {

    public MiscProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public MiscProvider(int ignored) {
        super(0);
    }
}
