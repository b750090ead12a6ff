/*
 * An empty final class with no members and no behavior.
 */
package cn.lannenia.peanut.util;

public final class UtilityStub {
}
