package apm.net;

/**
 * The monitoring's view of the network: when it last came back, as the network-change receiver
 * reports it.
 */
public class ConnectionManager {

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private volatile long lastAvailableTime;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void onNetworkAvailable() {
        lastAvailableTime = System.currentTimeMillis();
    }
}
