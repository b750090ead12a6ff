/*
 * Describes one token by its string value and three long timestamps.
 */
package auth2;

public interface TokenInfo {
    long getCreatedAt();

    long getExpiresAt();

    long getRefreshAt();

    String getTokenValue();
}
