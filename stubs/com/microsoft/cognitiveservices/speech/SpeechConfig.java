// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): the
// subscription, region and language of a recognition.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {

    private final String subscriptionKey;
    private final String region;
    private String speechRecognitionLanguage = "en-US";

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        // This stub rejects only null; the SDK also rejects an empty or blank key or region.
        if (subscriptionKey == null || region == null) {
            throw new NullPointerException("subscriptionKey and region must be given");
        }
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        speechRecognitionLanguage = language;
    }

    public String getSpeechRecognitionLanguage() {
        return speechRecognitionLanguage;
    }
}
