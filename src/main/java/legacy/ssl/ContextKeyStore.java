/*
 * BKS-backed trust store loaded through an Android Context by BksKeyStore. The one-argument
 * constructor is the two-argument form with the flag fixed to false.
 */
package legacy.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import truststore.BksKeyStore;

@Deprecated
public class ContextKeyStore extends BksKeyStore {
    @Deprecated
    public ContextKeyStore(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException {
        super(context, false);
    }

    public ContextKeyStore(Context context, boolean flag) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        super(context, flag);
    }
}
