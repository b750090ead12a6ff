package cn.lannenia.im.bean.keep;

import java.util.List;

/**
 * The topic suggestions of a one-to-one chat: pages of short texts that the user can tap to send.
 */
public class SingleTopicPrompt {
    public List<SinglePromptList> prompts;

    /**
     * One page of suggestions.
     */
    public static class SinglePromptList {
        public List<String> tips;
    }
}
