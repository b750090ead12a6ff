// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): the text
// recognized so far.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {

    private final String text;

    public SpeechRecognitionResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
