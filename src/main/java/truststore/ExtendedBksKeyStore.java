/*
 * Subclass of k_2 whose two constructors both pass a stream and a string straight to the
 * superclass constructor.
 */
package truststore;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import truststore.k_2;

public class ExtendedBksKeyStore extends k_2 {
    public ExtendedBksKeyStore(InputStream inputStream, String str) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException, IllegalArgumentException {
        super(inputStream, str);
    }

    /**
     * The int argument is never read; only the stream and string reach super.
     */
    public ExtendedBksKeyStore(InputStream inputStream, String str, int unused) {
        super(inputStream, str);
    }
}
