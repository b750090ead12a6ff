/*
 * Lets a pager page receive the panel's EmotionViewListener when it is created.
 */
package cn.lannenia.im.ui.chatemoji;

public interface EmotionListenerAware {
    void setListener(EmotionViewListener listener);
}
