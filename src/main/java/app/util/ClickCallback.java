package app.util;

/**
 * Hears a tap on a highlighted part of a message that carries a schema.
 */
public interface ClickCallback {

    void onSchemaClick(String schema);

    /**
     * The same tap, under the name that the chat rows call it by.
     */
    default void onSchemeClick(String scheme) {
        onSchemaClick(scheme);
    }

    default void onClick(String url) {
        onSchemaClick(url);
    }

    default void openSchema(String schema) {
        onSchemaClick(schema);
    }

    /**
     * The same tap, under the name that the room's fan-badge row calls it by.
     */
    default void onLinkClick(String link) {
        onSchemaClick(link);
    }
}
