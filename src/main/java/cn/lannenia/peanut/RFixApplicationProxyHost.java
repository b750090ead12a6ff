/*
 * Application host that runs one lazily created bootstrap initializer before MainApplication's own
 * startup hooks. onAppCreate passes PRIVACY_ACCEPTED or APP_CREATE according to consent, and
 * delayInitSDK runs it again only for PRIVACY_ACCEPTED. Both then call the parent method.
 */
package cn.lannenia.peanut;

import app.init.AppBootstrapInitializer;
import app.init2.ApplicationInitializer;
import app.init2.InitializerContext;

public class RFixApplicationProxyHost extends MainApplication {

    private volatile ApplicationInitializer appBootstrapInitializer;

    /**
     * Double-checked locking on the volatile field yields one shared instance. The local copy
     * saves a second volatile read on the fast path.
     */
    private ApplicationInitializer getAppBootstrapInitializer() {
        ApplicationInitializer initializer = appBootstrapInitializer;
        if (initializer != null) {
            return initializer;
        }
        synchronized (this) {
            initializer = appBootstrapInitializer;
            if (initializer == null) {
                initializer = new AppBootstrapInitializer();
                appBootstrapInitializer = initializer;
            }
        }
        return initializer;
    }

    private void initShiplySDK(InitializerContext ctx) {
        getAppBootstrapInitializer().initialize(this, ctx);
    }

    @Override
    public void delayInitSDK(InitializerContext ctx, boolean needInitShiply) {
        if (ctx == InitializerContext.PRIVACY_ACCEPTED) {
            initShiplySDK(ctx);
        }
        super.delayInitSDK(ctx, needInitShiply);
    }

    @Override
    public void onAppCreate(boolean isAgreePrivacy) {
        initShiplySDK(isAgreePrivacy ? InitializerContext.PRIVACY_ACCEPTED : InitializerContext.APP_CREATE);
        super.onAppCreate(isAgreePrivacy);
    }
}
