// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): a listener
// for one kind of event.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {

    void onEvent(Object sender, T e);
}
