package net.evraDor;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Subclass of {@link javax.net.ssl.SSLSocketFactory} which will upgrade the given socket
 * with {@link android.net.SSLCertificateSocketFactory} when {@link #createSocket(java.net.Socket, String, int, boolean)}
 * is called. Socket returned is created via {@link android.net.SSLCertificateSocketFactory#createSocket(java.net.InetAddress, int)}
 * where the {@code host} is based on either the connections Host header or the value given in the
 * {@code host} variable of this method (prioritizing the Host header if available). {@code autoClose}
 * will be honored and the original socket closed when set to {@code true}.
 *
 * Once the socket is created using the host value, {@link javax.net.ssl.HostnameVerifier#verify(String, javax.net.ssl.SSLSession)}
 * is called on {@link javax.net.ssl.HttpsURLConnection#getDefaultHostnameVerifier()} which verifies
 * it is validated against the originally requested {@code host}.
 */
public class EvraDorFactory extends SSLSocketFactory {

    public static final String TAG = "SNISSLSocketFactory";

    public HttpsURLConnection connection;

    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    /**
     * The connection's Host request header, when set, replaces the host argument, and the chosen
     * name is used both for SNI and for the hostname check below.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Prioritize 'Host' header if available
        String host2 = connection.getRequestProperty("Host");
        if (host2 != null)
            host = host2;

        // The peer address is read before the optional close, and a new TLS socket is opened to
        // that address and port instead of being layered over s.
        InetAddress address = s.getInetAddress();
        if (autoClose) {
            s.close();
        }

        // Create an SSL Socket connected to the host address
        SSLCertificateSocketFactory sslFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);

        SSLSocket ssl = (SSLSocket) sslFactory.createSocket(address, port);

        // Enable all supported protocols
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());

        // Use the SNI extension if available
        sslFactory.setHostname(ssl, host);

        // Verify that the certificate hostname matches the 'host' server hostname
        SSLSession sslSession = ssl.getSession();
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // Verification is against the Host header value when present, so a mismatch with that name
        // throws even if the original host would match.
        if (!hostnameVerifier.verify(host, sslSession)) {
            ssl.close();
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }
        return ssl;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    /**
     * The connection must be non-null, because createSocket(Socket, String, int, boolean) reads
     * its Host header unconditionally.
     */
    public EvraDorFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }
}
