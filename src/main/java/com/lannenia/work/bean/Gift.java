package com.lannenia.work.bean;

/**
 * A gift as the chat rows and the gift senders see it: its id, name, icon, price in diamonds and
 * how many are sent at once.
 */
public interface Gift {

    long getId();

    String getName();

    String getIcon();

    int getPrice();

    int getSendNum();
}
