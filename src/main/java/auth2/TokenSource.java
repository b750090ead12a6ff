/*
 * Declares the same two token fetch methods as TokenManager, without listeners.
 */
package auth2;

import zq0.k_2;

public interface TokenSource {
    k_2<TokenInfo> fetchToken(boolean forceRefresh);

    k_2<TokenInfo> fetchCachedToken();
}
