/*
 * Checks the glob rules of LogCollectionRule.Companion.matches against paths relative to a root.
 * "**" spans any number of directories, none included, while "*" and "?" stay within one path
 * segment. Patterns that start with "../" or "/" match nothing.
 */
package cn.lannenia.peanut.diagnose.strategy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogCollectionRuleTest {

    private static boolean matches(String pattern, String relative) {
        return LogCollectionRule.Companion.matches(pattern, relative);
    }

    @Test
    public void doubleStarSpansSegmentsAndWildcardsStayInOne() {
        assertTrue(matches("logs/**/*.log", "logs/a/b/x.log"));
        assertTrue(matches("logs/**/*.log", "logs/x.log"));
        // The extra directory a/ keeps the single "*" from matching.
        assertFalse(matches("logs/*.log", "logs/a/x.log"));
        assertTrue(matches("app_?.txt", "app_1.txt"));
        // "?" stands for exactly one character, so "1" matches and "12" does not.
        assertFalse(matches("app_?.txt", "app_12.txt"));
    }

    @Test
    public void patternsLeavingTheRootMatchNothing() {
        assertFalse(matches("../secret/*", "../secret/a"));
        assertFalse(matches("/abs/*.log", "/abs/a.log"));
        // A pattern ending in "**" with no file part matches nothing, even logs/a.
        assertFalse(matches("logs/**", "logs/a"));
    }
}
