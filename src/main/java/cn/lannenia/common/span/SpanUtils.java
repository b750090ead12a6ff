/*
 * Empty final class that declares no fields or methods.
 */
package cn.lannenia.common.span;

public final class SpanUtils {
}
