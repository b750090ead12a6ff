/*
 * One registry takes four reloads in turn, and each returned PolicyState shows the failure count
 * up to that reload.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CachePolicyRegistryTest {

    @Test
    public void reloadCountsOnlyFailedLoads() {
        CachePolicyRegistry registry = new CachePolicyRegistry();
        PolicyState loaded = registry.reload(CachePolicy::defaults);
        assertEquals(0L, loaded.failures);
        assertNull(loaded.failure);

        // A provider that returns null counts as a failure, just as one that throws does.
        assertEquals(1L, registry.reload(() -> null).failures);
        PolicyState thrown = registry.reload(() -> {
            throw new IllegalStateException("down");
        });
        assertEquals(2L, thrown.failures);
        assertEquals("provider_failed", thrown.failure);
        // A later good load leaves the count at two rather than resetting it.
        assertEquals(2L, registry.reload(CachePolicy::defaults).failures);
    }
}
