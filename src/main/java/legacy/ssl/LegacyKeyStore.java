/*
 * BKS key store loaded by BksKeyStore from an input stream and its password. The three-argument
 * constructor ignores its int and builds exactly what the two-argument one does.
 */
package legacy.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import truststore.BksKeyStore;

@Deprecated
public class LegacyKeyStore extends BksKeyStore {
    @Deprecated
    public LegacyKeyStore(InputStream stream, String password) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(stream, password);
    }

    public LegacyKeyStore(InputStream stream, String password, int ignored) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(stream, password);
    }
}
