/*
 * Plain javax.net.ssl socket factory whose sockets all come from a private SSLContext that trusts
 * only a Context-based or a stream-based BKS key store. Every createSocket overload ends in one of
 * two calls on that context's factory: the host-and-port one or the layered one. Sockets that turn
 * out to be SSLSocket are passed to configureSocket for protocols and cipher suites from
 * MessageBuilder2. Context-based instances can be shared through a lazily built singleton.
 */
package legacy.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import securecore.MessageBuilder2;

@Deprecated
public class LegacyTlsSocketFactory extends SSLSocketFactory {
    public static final X509HostnameVerifier browserCompatVerifier = new BrowserCompatHostnameVerifier();
    public Context context;
    public SSLContext sslContext;
    public static final X509HostnameVerifier strictVerifier = new StrictHostnameVerifier();
    /**
     * Shared by getDefaultInstance and getInstance. It is volatile so the double-checked locking
     * publishes a fully initialised factory.
     */
    public static volatile LegacyTlsSocketFactory sharedInstance = null;

    /**
     * Trust comes only from a ContextKeyStore built with the flag false. Key managers are null,
     * and a null random means the SSLContext default source.
     */
    public LegacyTlsSocketFactory(Context context, SecureRandom random) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException, IllegalAccessException {
        this.sslContext = null;
        this.context = context;
        this.sslContext = MessageBuilder2.createSslContext();
        ContextKeyStore trustManager = new ContextKeyStore(this.context, false);
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, random);
    }

    /**
     * Stream-based trust with a null random; context is left unset.
     */
    @Deprecated
    public LegacyTlsSocketFactory(InputStream stream, String password) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        this.sslContext = null;
        this.sslContext = MessageBuilder2.createSslContext();
        LegacyKeyStore trustManager = new LegacyKeyStore(stream, password);
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, (SecureRandom)null);
    }

    @Deprecated
    public LegacyTlsSocketFactory(InputStream stream, String password, SecureRandom random) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        this.sslContext = null;
        this.sslContext = MessageBuilder2.createSslContext();
        LegacyKeyStore trustManager = new LegacyKeyStore(stream, password);
        this.sslContext.init((KeyManager[])null, new X509TrustManager[]{trustManager}, random);
    }

    @Deprecated
    public static LegacyTlsSocketFactory getDefaultInstance(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        // The first successful call of either factory method fixes context and random for good;
        // later calls return that instance whatever they pass.
        if(sharedInstance == null) {
            // Rechecks under the class lock so that two threads racing past the first null check
            // build only one factory.
            synchronized(LegacyTlsSocketFactory.class) {
                if(sharedInstance == null) {
                    sharedInstance = new LegacyTlsSocketFactory(context, (SecureRandom)null);
                }
            }
        }

        return sharedInstance;
    }

    @Deprecated
    public static LegacyTlsSocketFactory getInstance(Context context, SecureRandom random) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        if(sharedInstance == null) {
            synchronized(LegacyTlsSocketFactory.class) {
                if(sharedInstance == null) {
                    sharedInstance = new LegacyTlsSocketFactory(context, random);
                }
            }
        }

        return sharedInstance;
    }

    /**
     * The cast is unchecked; each call to it in this class is guarded by an instanceof SSLSocket
     * test first.
     */
    public final void configureSocket(Socket socket) {
        SSLSocket sslSocket = (SSLSocket)socket;
        MessageBuilder2.configureProtocols(sslSocket);
        MessageBuilder2.configureCipherSuites(sslSocket);
    }

    public Socket createSocket(InetAddress address, int port) throws IOException {
        return this.createSocket(address.getHostAddress(), port);
    }

    /**
     * The local address and port are dropped, and the socket is opened exactly as in the
     * two-argument form.
     */
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.createSocket(address.getHostAddress(), port);
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket. autoClose decides whether closing the layer
        // also closes the underlying socket.
        Socket layered = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if(layered instanceof SSLSocket) {
            this.configureSocket(layered);
        }

        return layered;
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = this.sslContext.getSocketFactory().createSocket(host, port);
        if(socket instanceof SSLSocket) {
            this.configureSocket(socket);
        }

        return socket;
    }

    /**
     * Local binding is ignored here too; only host and port reach the SSLContext factory.
     */
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return this.createSocket(host, port);
    }

    /**
     * Reports no suites as an empty array; the suites actually used on each socket are set by
     * configureSocket instead.
     */
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
