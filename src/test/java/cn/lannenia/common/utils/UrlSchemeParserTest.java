/*
 * Checks UrlSchemeParser: a scheme URL is split into a Bundle with "scheme", "host" and "path"
 * keys plus one key per query parameter. URLs lacking a scheme or host parse to null. The typed
 * getters read string and numeric Bundle values strictly.
 */
package cn.lannenia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlSchemeParserTest {

    @Test
    public void parsesSchemeHostPathAndParamsIntoABundle() {
        Bundle bundle = UrlSchemeParser.toBundle("myapp://open/home?id=123&name=test", true);
        assertEquals("myapp", bundle.getString("scheme"));
        assertEquals("open", bundle.getString("host"));
        assertEquals("home", bundle.getString("path"));
        assertEquals(123, UrlSchemeParser.getInt(bundle, "id"));
        assertEquals("test", bundle.getString("name"));
    }

    @Test
    public void rejectsUrlsWithoutSchemeOrHost() {
        assertNull(UrlSchemeParser.parse("://x"));
        assertNull(UrlSchemeParser.parse("myapp://"));
        assertTrue(UrlSchemeParser.toBundle((String) null, false).isEmpty());
    }

    @Test
    public void readsBooleansAndWholeNumbersOnly() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "TRUE");
        bundle.putString("one", "1");
        bundle.putDouble("half", 2.5);
        // getBoolean accepts "TRUE" in any case but reads "1" as false. getInt does not truncate
        // the double 2.5 to 2; it returns the default 7.
        assertTrue(UrlSchemeParser.getBoolean(bundle, "flag"));
        assertFalse(UrlSchemeParser.getBoolean(bundle, "one"));
        assertEquals(7, UrlSchemeParser.getInt(bundle, "half", 7));
    }
}
