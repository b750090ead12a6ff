package cn.lannenia.im.bean.keep;

import java.util.List;

/**
 * A group of words that a one-to-one chat refuses to send; a message that contains one of them
 * is stopped with tip_text.
 */
public class ForbiddenWords {
    public List<String> words;
    public String tip_text;
}
