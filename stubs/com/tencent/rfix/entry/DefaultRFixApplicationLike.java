// Stand-in for the RFix hot-fix SDK's application wrapper (com.tencent.rfix.entry): what
// RFixInitializer is given for the running application.
package com.tencent.rfix.entry;

import android.app.Application;

public class DefaultRFixApplicationLike {

    private final Application application;

    protected DefaultRFixApplicationLike(Application application) {
        this.application = application;
    }

    public static DefaultRFixApplicationLike createApplicationLike(Application application) {
        return new DefaultRFixApplicationLike(application);
    }

    public Application getApplication() {
        return application;
    }
}
