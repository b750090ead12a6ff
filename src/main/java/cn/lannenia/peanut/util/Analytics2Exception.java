package cn.lannenia.peanut.util;

/**
 * An error that the analytics SDK reported, with the event and its parameters as the message.
 */
public class Analytics2Exception extends Exception {

    public Analytics2Exception(String message) {
        super(message);
    }
}
