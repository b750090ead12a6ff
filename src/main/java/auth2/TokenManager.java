/*
 * Declares forced or cached token fetches, listener registration and removal, and getUid.
 */
package auth2;

import zq0.k_2;

public interface TokenManager {
    k_2<TokenInfo> fetchToken(boolean forceRefresh);

    void addTokenListener(TokenListener tokenListener);

    k_2<TokenInfo> fetchCachedToken();

    String getUid();

    void removeTokenListener(TokenListener tokenListener);
}
