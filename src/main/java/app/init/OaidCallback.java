/*
 * Umeng OAID listener that passes the received identifier to AnalyticsInitializer.recordOaid.
 */
package app.init;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class OaidCallback implements OnGetOaidListener {
    @Override
    public final void onGetOaid(String oaid) {
        AnalyticsInitializer.recordOaid(oaid);
    }
}
