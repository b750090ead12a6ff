package app.util;

public interface ActivityStatusCallback extends ActivityCallbacks {
    /**
     * Adds onValue and redeclares onStatus from ActivityCallbacks.
     */
    void onValue(Object value);

    @Override
    void onStatus(String status);
}
