// Stand-in for the Azure Speech SDK's recognizer (com.microsoft.cognitiveservices.speech). No speech
// service can be had: a started recognition pulls the app's audio on its own thread and, once the
// first audio arrives, reports the recognition cancelled (Error, ConnectionFailure), as the SDK does
// when it cannot reach the service; when the audio ends or recognition is stopped, the session is
// reported stopped. No text is ever recognized.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechRecognizer {

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;
    private volatile Thread session;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    public synchronized Future<Void> startContinuousRecognitionAsync() {
        if (session == null) {
            String sessionId = UUID.randomUUID().toString();
            session = new Thread(() -> runSession(sessionId), "SpeechRecognizer");
            session.start();
        }
        return CompletableFuture.completedFuture(null);
    }

    public synchronized Future<Void> stopContinuousRecognitionAsync() {
        Thread current = session;
        session = null;
        if (current != null) {
            current.interrupt();
        }
        return CompletableFuture.completedFuture(null);
    }

    private void runSession(String sessionId) {
        byte[] buffer = new byte[3200];
        boolean cancelled = false;
        while (session == Thread.currentThread()) {
            int read = audioConfig.getStreamCallback().read(buffer);
            if (read <= 0) {
                break;
            }
            if (!cancelled) {
                cancelled = true;
                canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(sessionId, CancellationReason.Error,
                        CancellationErrorCode.ConnectionFailure, "no speech service for " + speechConfig.getSpeechRecognitionLanguage()));
            }
        }
        sessionStopped.fireEvent(this, new SessionEventArgs(sessionId));
    }
}
