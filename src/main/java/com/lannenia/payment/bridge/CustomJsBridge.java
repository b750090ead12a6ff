/*
 * Single-method hook for passing one command string to a bridge.
 */
package com.lannenia.payment.bridge;

public interface CustomJsBridge {

    public void  simpleExecuteCommand(String command);
}
