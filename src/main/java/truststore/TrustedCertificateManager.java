/*
 * Keeps one shared k_2 built from a stream and lets callers replace it. getInstance calls
 * yr0.c_2.b with the context, then builds the instance once under a class lock, reading yr0.a_2.p
 * or, when that is null, a bundled asset. The reload methods swap in a new instance only once one
 * exists, then hand it to d_2 and c_2.
 */
package truststore;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import truststore.c_2;
import truststore.d_2;
import truststore.k_2;

public class TrustedCertificateManager {
    public static final String INSTANCE_TAG = "SSFSecureX509SingleInstance";
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees an object fully
     * built inside the lock.
     */
    public static volatile k_2 instance;

    @SuppressLint("NewApi")
    public static k_2 getInstance(Context context) throws CertificateException, NoSuchAlgorithmException,
            KeyStoreException, IOException {
        if (context != null) {
            yr0.c_2.b(context);
            if (instance == null) {
                synchronized (TrustedCertificateManager.class) {
                    // Checked again inside the lock because another thread may have built the
                    // instance between the outer check and taking the lock.
                    if (instance == null) {
                        InputStream inputStream = yr0.a_2.p(context);
                        if (inputStream == null) {
                            yr0.h_2.a(INSTANCE_TAG);
                            // fall back to the bundled root certificate store
                            inputStream = context.getAssets().open("hmsrootcas.bks");
                        } else {
                            yr0.h_2.a(INSTANCE_TAG);
                        }
                        instance = new k_2(inputStream, "", true);
                    }
                }
            }
            return instance;
        }
        // A null context fails with NullPointerException before any stream is opened.
        throw new NullPointerException("context is null");
    }

    @Deprecated
    public static void reload(InputStream inputStream) {
        yr0.h_2.a(INSTANCE_TAG);
        System.currentTimeMillis();
        // A null stream, or no instance yet created by getInstance, leaves everything unchanged.
        if (!(inputStream == null || instance == null)) {
            instance = new k_2(inputStream, "", true);
            System.currentTimeMillis();
            d_2.b(instance);
            c_2.b(instance);
        }
        System.currentTimeMillis();
    }

    public static void reloadWithRandom(InputStream inputStream, SecureRandom secureRandom) {
        yr0.h_2.a(INSTANCE_TAG);
        System.currentTimeMillis();
        if (!(inputStream == null || instance == null)) {
            instance = new k_2(inputStream, "", true);
            System.currentTimeMillis();
            // Same steps as reload, except the SecureRandom is passed along to d_2 and c_2.
            d_2.c(instance, secureRandom);
            c_2.c(instance, secureRandom);
        }
        System.currentTimeMillis();
    }
}
