/*
 * Provides a shared instance whose constructor, prepare and finish methods all do nothing.
 */
package app.placeholder;

import app.annotation.NonNull2;

public final class Sentinel {

    @NonNull2
    public static final Sentinel INSTANCE = new Sentinel();

    public Sentinel() {
    }

    public void prepare() {
    }

    public void finish() {
    }

}
