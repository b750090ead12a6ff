/*
 * Single-method callback interface that hands its implementer one string message.
 */
package app.player5;

public interface MessageListener {
    void onMessage(@f41.l_2 String message);
}
