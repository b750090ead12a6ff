package app.util;

public interface ActivityStatusCallback extends ActivityCallbacks {
    /**
     * Adds collectGarbage (a message row was tapped: close what the screen has open) and
     * redeclares notifyStatus from ActivityCallbacks.
     */
    void collectGarbage(Object value);

    @Override
    void notifyStatus(String status);
}
