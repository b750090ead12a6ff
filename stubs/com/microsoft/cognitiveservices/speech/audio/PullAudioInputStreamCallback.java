// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): the app's
// audio source, from which the recognizer pulls audio until read gives 0 (the end).
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {

    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
