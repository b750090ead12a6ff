// Part of the stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech): what went
// wrong when a recognition was cancelled for an error.
package com.microsoft.cognitiveservices.speech;

public enum CancellationErrorCode {
    ConnectionFailure
}
