package cn.lannenia.peanut.bean;

/**
 * The banner above the gift panel; the panel hands it back to the dialog when it is clicked.
 */
public class GiftBanner {
}
