/*
 * Pairs a ConfigEntry with a StreamSource; both stay null until assigned.
 */
package player.model;

public class PlayRequest {
    public ConfigEntry option;
    public StreamSource source;
}
