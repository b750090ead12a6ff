/*
 * Builds TLS sockets for Apache HttpClient. Trust comes from a Context-based or a stream-based BKS
 * key store, installed as the sole trust manager of a fresh SSLContext. Every socket goes through
 * configureSocket, which sets protocols and cipher suites via MessageBuilder2. Layered sockets are
 * then checked against the host name. Context-based factories can be shared through one lazily
 * built instance.
 */
package legacy.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import securecore.MessageBuilder2;

/**
 * Apache HttpClient socket factory. The overridden createSocket methods take their sockets from
 * its own sslContext when one was built, and otherwise from the parent built on keyStore.
 */
@Deprecated
public class LegacySslSocketFactory extends SSLSocketFactory {
    public static final X509HostnameVerifier browserCompatVerifier = new BrowserCompatHostnameVerifier();
    public Context context;
    public SSLContext sslContext;
    public static final X509HostnameVerifier strictVerifier = new StrictHostnameVerifier();
    /**
     * Lazily set by getDefaultInstance or getInstance. It is volatile so that the double-checked
     * locking there hands other threads a fully built factory.
     */
    public static volatile LegacySslSocketFactory sharedInstance = null;

    /**
     * Leaves sslContext null, so every createSocket call falls back to the parent built on
     * keyStore.
     */
    public LegacySslSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keyStore);
    }

    /**
     * keyStore still builds the parent, but sockets come from sslContext, whose only trust manager
     * is the Context-based store built with the flag false.
     */
    public LegacySslSocketFactory(KeyStore keyStore, Context context, SecureRandom random) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(keyStore);
        this.context = context;
        this.sslContext = MessageBuilder2.createSslContext();
        ContextKeyStore trustManager = new ContextKeyStore(this.context, false);
        // Null key managers leave key selection to the provider defaults, and a null random lets
        // SSLContext pick its default source.
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, random);
    }

    @Deprecated
    public LegacySslSocketFactory(KeyStore keyStore, InputStream stream, String password) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException {
        // Same as the Context path, but trust comes from a BKS stream opened with password and a
        // null random; context stays null.
        super(keyStore);
        this.sslContext = MessageBuilder2.createSslContext();
        LegacyKeyStore trustManager = new LegacyKeyStore(stream, password);
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, (SecureRandom)null);
    }

    @Deprecated
    public LegacySslSocketFactory(KeyStore keyStore, InputStream stream, String password, SecureRandom random) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException {
        super(keyStore);
        this.sslContext = MessageBuilder2.createSslContext();
        LegacyKeyStore trustManager = new LegacyKeyStore(stream, password);
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, random);
    }

    @Deprecated
    public static LegacySslSocketFactory getDefaultInstance(KeyStore keyStore, Context context) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        // Both factory methods share sharedInstance, so whichever call succeeds first fixes
        // keyStore, context and random. Later calls get that instance and their arguments are
        // ignored.
        if(sharedInstance == null) {
            // The second check under the class lock stops two threads that both saw null from each
            // building an instance.
            synchronized(LegacySslSocketFactory.class) {
                if(sharedInstance == null) {
                    sharedInstance = new LegacySslSocketFactory(keyStore, context, (SecureRandom)null);
                }
            }
        }

        return sharedInstance;
    }

    @Deprecated
    public static LegacySslSocketFactory getInstance(KeyStore keyStore, Context context, SecureRandom random) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        // Same singleton rule as getDefaultInstance: if an instance already exists, the random
        // passed here has no effect.
        if(sharedInstance == null) {
            synchronized(LegacySslSocketFactory.class) {
                if(sharedInstance == null) {
                    sharedInstance = new LegacySslSocketFactory(keyStore, context, random);
                }
            }
        }

        return sharedInstance;
    }

    /**
     * The cast is unchecked, so a non-SSL socket throws ClassCastException. Protocols are set
     * before cipher suites.
     */
    public final void configureSocket(Socket socket) {
        SSLSocket sslSocket = (SSLSocket)socket;
        MessageBuilder2.configureProtocols(sslSocket);
        MessageBuilder2.configureCipherSuites(sslSocket);
    }

    public Socket createSocket() throws IOException {
        Socket socket = this.sslContext == null ? super.createSocket() : this.sslContext.getSocketFactory().createSocket();
        this.configureSocket(socket);
        return socket;
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket layered = this.sslContext == null ? super.createSocket(socket, host, port, autoClose) : this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        this.configureSocket(layered);
        // Runs after configureSocket because verify reads the SSL session, which starts the
        // handshake, and settings made afterwards would not shape it. A host mismatch throws
        // IOException, so the socket is not returned.
        this.getHostnameVerifier().verify(host, (SSLSocket)layered);
        return layered;
    }
}
