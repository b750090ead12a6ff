// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): why a
// recognition was cancelled.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error,
    EndOfStream
}
