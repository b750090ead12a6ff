/*
 * Application entry point that hands startup to the RFix proxy loader, naming
 * RFixApplicationProxyHost by class string.
 */
package cn.lannenia.peanut;

import com.tencent.rfix.loader.app.RFixProxyApplication;

public class PeanutProxyApplication extends RFixProxyApplication {

    public PeanutProxyApplication() {
        super("cn.lannenia.peanut.RFixApplicationProxyHost", null);
    }
}
