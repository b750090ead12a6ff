/*
 * Reports content size, readiness and whether any content is present.
 */
package cn.lannenia.common.span;

public interface SizedContent {
    int getWidth();

    int getHeight();

    boolean isReady();

    boolean hasDrawable();
}
