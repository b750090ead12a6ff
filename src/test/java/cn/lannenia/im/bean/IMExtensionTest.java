/*
 * Builds a LantaRenUser through its positional constructor and checks which of its fields
 * IMExtension copies. The copy depends on the full-screen flag and on whether the user has
 * cdn_tags. The last test sends an extension through format2JSONObject, copies the JSON into a
 * map, and reads it back with parserMap. That round trip is how a room passes a member's extension
 * on.
 */
package cn.lannenia.im.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.lannenia.im.lantaren.model.LantaRenUser;

import com.lannenia.work.bean.MakeFriendsTagBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/** The room user's extension, as AccountManager builds it for the messages a user sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMExtensionTest {

    /**
     * The user has uid 7, account acc7 and nickname nick; per the assertions, "LEADER" becomes the
     * extension's role and the final 2 its invisible level ins. The official argument may be null.
     */
    private static LantaRenUser user(MakeFriendsTagBean official) {
        return new LantaRenUser(7L, "acc7", "nick", "", 1, 20, "", "", "", "HOST", null, null, null,
                null, null, null, null, null, "LEADER", official, 2);
    }

    @Test
    public void officialTagAndInvisibleLevelTravelWithTheUser() throws Exception {
        MakeFriendsTagBean official = new MakeFriendsTagBean("TAG", "", "https://img.example/o.png", 40, 16);
        IMExtension extension = new IMExtension(user(official), false);
        // assertSame requires the extension to hold the very tag object, not a copy.
        assertSame(official, extension.o_t);
        assertEquals(2, extension.ins);
        assertEquals("LEADER", extension.role);

        JSONObject json = extension.format2JSONObject(false);
        // The JSON form keeps ins as the int 2 and carries an o_t key.
        assertEquals(2, json.getInt("ins"));
        assertTrue(json.has("o_t"));

        // A full-screen sender carries only the identity and the invisible level.
        IMExtension fullScreen = new IMExtension(user(official), true);
        // With the full-screen flag, the official tag and role are dropped while ins survives.
        assertNull(fullScreen.o_t);
        assertNull(fullScreen.role);
        assertEquals(2, fullScreen.ins);
    }

    @Test
    public void cdnTagsStandForTheDecorations() {
        LantaRenUser user = user(new MakeFriendsTagBean("TAG", "", "https://img.example/o.png", 40, 16));
        // cdn_tags is a public field set after construction. With it set, the extension keeps the
        // list and drops o_t and role, even though the user has both.
        user.cdn_tags = Collections.singletonList("tag-1");
        IMExtension extension = new IMExtension(user, false);
        assertEquals(Collections.singletonList("tag-1"), extension.cdn_tags);
        assertNull(extension.o_t);
        assertNull(extension.role);
    }

    @Test
    public void theReceiverOfCdnTagsKeepsTheInvisibleLevel() {
        LantaRenUser user = user(null);
        user.cdn_tags = Collections.singletonList("tag-1");
        // As the room hands a member's extension on: the sent JSON's keys and values in a map.
        JSONObject json = new IMExtension(user, false).format2JSONObject(false);
        // Each JSON key is copied with the value JSONObject.opt gives, the shape parserMap
        // receives when the room passes an extension on.
        HashMap<String, Object> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.opt(key));
        }
        IMExtension received = new IMExtension();
        received.parserMap(values);
        // Even with cdn_tags present, parsing must recover the invisible level 2.
        assertEquals(2, received.ins);
    }
}
