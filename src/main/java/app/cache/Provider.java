/*
 * Single-method interface that supplies a CachePolicy on request.
 */
package app.cache;

import f41.m_2;

public interface Provider{
    @m_2
    CachePolicy getPolicy();
}
