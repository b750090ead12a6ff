package app.image2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier for image loading; checks hosts with the platform's default verifier.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    public AllowAllHostnameVerifier() {
    }

    /**
     * A null host or session is rejected. Otherwise the platform's default verifier decides.
     */
    @Override
    public final boolean verify(String str, SSLSession session) {
        if (str == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
    }

    /**
     * The int argument is ignored.
     */
    public AllowAllHostnameVerifier(int i) {
    }
}
