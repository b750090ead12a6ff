/*
 * A single query reporting whether the implementing object is enabled.
 */
package app.chat2;

public interface ChatGate {

    boolean isEnabled();
}
