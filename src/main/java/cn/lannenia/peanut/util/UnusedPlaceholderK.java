/*
 * Empty final class with no fields, methods or state.
 */
package cn.lannenia.peanut.util;

public final class UnusedPlaceholderK {
}
