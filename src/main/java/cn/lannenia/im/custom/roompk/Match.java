package cn.lannenia.im.custom.roompk;

/**
 * Marks the room PK (match) messages: the match's info, its changes, surrender and end.
 */
public interface Match {
}
