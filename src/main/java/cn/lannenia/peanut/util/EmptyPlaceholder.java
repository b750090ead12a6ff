/*
 * Declares an empty final class with no fields or methods.
 */
package cn.lannenia.peanut.util;

public final class EmptyPlaceholder {}
