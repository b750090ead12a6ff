package app.util;

/**
 * Hears a tap on a highlighted part of a message that carries a schema.
 */
public interface ClickCallback {

    void onSchemaClick(String schema);
}
