/*
 * Contract for fetching a set of strings, returned wrapped in k_2 and selected by one boolean
 * flag.
 */
package app.chat.source;

import zq0.k_2;

public interface StringSourceProvider {
    k_2<String> fetchStrings(boolean flag);
}
