// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): a
// cancelled recognition, its reason and error.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {

    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    /**
     * Public here; the SDK builds these events itself from its native engine.
     */
    public SpeechRecognitionCanceledEventArgs(String sessionId, CancellationReason reason,
            CancellationErrorCode errorCode, String errorDetails) {
        super(sessionId, new SpeechRecognitionResult(""));
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public CancellationReason getReason() {
        return reason;
    }

    public CancellationErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
