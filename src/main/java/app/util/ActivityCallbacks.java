package app.util;

/**
 * A click callback of a screen: a tapped schema is handed to notifyStatus.
 */
public interface ActivityCallbacks extends ClickCallback {

    void notifyStatus(String status);

    @Override
    default void onSchemaClick(String schema) {
        notifyStatus(schema);
    }
}
