/*
 * SDK setup contract with methods to init from a Context, set a TagList config and start.
 */
package app.net2;

import android.content.Context;

public interface SdkInitializer {
    void init(Context appContext);

    void setConfig(TagList config);

    void start();
}
