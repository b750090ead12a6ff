/*
 * Runs mergeTopics on a fresh three-topic server list with a chosen topic. It checks where the
 * selection lands and which topic drops out.
 */
package app.trend3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

import cn.lannenia.peanut.bean.trend.TopicInfoBean;

/** The publish page's topic row: the chosen topic is marked in the server's list, or put first. */
public class TrendPostManagerTest {

    /**
     * Builds a bean with only id and title set, the two fields these tests match topics on.
     */
    private static TopicInfoBean topic(long id, String title) {
        TopicInfoBean bean = new TopicInfoBean();
        bean.setId(id);
        bean.setTitle(title);
        return bean;
    }

    private static ArrayList<TopicInfoBean> serverTopics() {
        ArrayList<TopicInfoBean> list = new ArrayList<>();
        list.add(topic(1, "music"));
        list.add(topic(2, "games"));
        list.add(topic(3, "pets"));
        return list;
    }

    @Test
    public void aListedTopicIsSelectedInPlace() {
        ArrayList<TopicInfoBean> list = serverTopics();
        ArrayList<TopicInfoBean> merged = TrendPostManager.INSTANCE.mergeTopics(list, topic(2, "games"));
        assertEquals(3, merged.size());
        assertFalse(merged.get(0).isSelected());
        assertTrue(merged.get(1).isSelected());
        // The bean in the merged list is selected, while the caller's list stays unmarked.
        assertFalse(list.get(1).isSelected());
    }

    @Test
    public void anUnlistedTopicGoesFirstAndTheLastDropsOut() {
        ArrayList<TopicInfoBean> merged = TrendPostManager.INSTANCE.mergeTopics(serverTopics(), topic(9, "travel"));
        assertEquals(3, merged.size());
        // Topic 9 is in no list, so it goes in front. The size stays 3, which pushes pets out and
        // moves games to the end.
        assertEquals(9L, merged.get(0).getId());
        assertTrue(merged.get(0).isSelected());
        assertEquals("games", merged.get(2).getTitle());
    }

    @Test
    public void withoutAnIdTheTitleMatches() {
        // Id 0 matches no listed id, so the title pets matches the third entry.
        ArrayList<TopicInfoBean> merged = TrendPostManager.INSTANCE.mergeTopics(serverTopics(), topic(0, "pets"));
        assertTrue(merged.get(2).isSelected());
    }
}
