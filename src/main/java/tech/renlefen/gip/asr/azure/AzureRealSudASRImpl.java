/*
 * Streams pushed audio frames into a continuous Speech SDK recognizer and forwards its partial
 * text to the base class. startASR builds a fresh microphone stream, audio config and recognizer,
 * wires event handlers that post their work to the UI thread, and starts recognition. stopASR
 * releases the stream and stops the recognizer, closing it once the asynchronous stop completes.
 * Each async start or stop is awaited on a cached thread pool through TaskCompletionCallable and
 * awaitAndNotify, and isRunning makes repeated start or stop calls return early.
 */
package tech.renlefen.gip.asr.azure;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tech.renlefen.gip.asr.base.BaseRealSudASRImpl;
import tech.renlefen.gip.asr.base.model.InitASRParamModel;
import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public class AzureRealSudASRImpl extends BaseRealSudASRImpl {

    private static final String FILE_TAG = "AzureRealSudASRImpl";
    private final String _TAG = "SudGIP " + getClass().getSimpleName();
    /**
     * Each start or stop submits one task that blocks on Future.get, so a cached pool adds threads
     * as waits overlap.
     */
    private final ExecutorService s_executorService = Executors.newCachedThreadPool();
    /**
     * Null when no session is active, which makes pushAudio drop frames.
     */
    private MicrophoneStream microphoneStream;
    /**
     * A second startASR before a stop returns after the base call, and stopASR without a running
     * session returns early.
     */
    private boolean isRunning;

    /**
     * Any previous stream is closed first, so only one stream receives audio.
     */
    private MicrophoneStream createMicrophoneStream() {
        releaseMicrophoneStream();

        this.microphoneStream = new MicrophoneStream();
        return microphoneStream;
    }

    private SpeechConfig speechConfig;

    private SpeechRecognizer reco;

    private AudioConfig audioConfig;

    /**
     * An exception from fromSubscription is printed and leaves speechConfig unset.
     */
    public AzureRealSudASRImpl(String subscriptionKey, String speechRegion, InitASRParamModel model) {
        super(model);
        try {
            LogUtils.file(FILE_TAG, "speechRegion:" + speechRegion);
            SudLogger.d(_TAG, "speechRegion:" + speechRegion);
            this.speechConfig = SpeechConfig.fromSubscription(subscriptionKey, speechRegion);
            LogUtils.file(FILE_TAG, "SudASRVersion.kVersionAlias:v1.6.9.1310");
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    // Blocks until the task is done, then hands its result to the listener.
    public static <T> Object awaitAndNotify(Future<T> future, OnTaskCompletedListener<T> listener) throws InterruptedException, ExecutionException {
        T result = future.get();
        listener.onCompleted(result);
        return null;
    }

    private void releaseMicrophoneStream() {
        if (this.microphoneStream != null) {
            this.microphoneStream.close();
            this.microphoneStream = null;
        }
    }

    @Override
    public void pushAudio(ByteBuffer frame, int size) {
        // Frames pushed before startASR or after stopASR end here.
        if (this.microphoneStream == null) {
            return;
        }
        if (frame == null) {
            return;
        }
        if (size <= 0) {
            return;
        }
        // Copies exactly size bytes from the buffer's current position and advances it; with size
        // 320, 320 bytes are read. If fewer bytes remain, get throws and this frame is skipped.
        try {
            byte[] bytes = new byte[size];
            frame.get(bytes, 0, size);
            this.microphoneStream.write(bytes);
        } catch (Exception e) {
        }
    }

    @Override
    public void startASR(String language) {
        // The base call runs even when a session is already running.
        super.startASR(language);
        LogUtils.file(FILE_TAG, "startASR:" + language + " :" + isRunning);
        SudLogger.d(_TAG, "startASR:" + language + " :" + isRunning);
        if (isRunning) {
            return;
        }
        isRunning = true;
        try {
            // The stream is the recognizer's audio source, so each pushAudio write becomes
            // recognizer input.
            AudioConfig audioInput = AudioConfig.fromStreamInput(createMicrophoneStream());
            this.audioConfig = audioInput;
            speechConfig.setSpeechRecognitionLanguage(language);
            reco = new SpeechRecognizer(speechConfig, audioInput);
            // Captured so the cancel and session-stop handlers can check that this recognizer is
            // still the current field value.
            final SpeechRecognizer current = reco;

            // Intermediate hypotheses arrive on SDK threads; each is moved to the UI thread before
            // onRecognizingResult, and an event without a result is skipped.
            reco.recognizing.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                if (e == null || e.getResult() == null) {
                    return;
                }
                String text = e.getResult().getText();
                LogUtils.file(FILE_TAG, "Intermediate result received:" + text);
                SudLogger.d(_TAG, "Intermediate result received: " + text);
                onRecognizingResult(text);
            }));

            // Once the start Future completes, the listener only logs, on the UI thread.
            Future<Void> task = reco.startContinuousRecognitionAsync();
            setOnTaskCompletedListener(task, result -> ThreadUtils.postUITask(() -> {
                LogUtils.file(FILE_TAG, "recognize success ");
                SudLogger.d(_TAG, "recognize success ");
            }));

            // Cancel and session-stop may both fire, possibly after a later start. Only events from
            // the recognizer that is still current call stopASR.
            reco.canceled.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                if (reco == current) {
                    stopASR(false);
                }
                if (e == null) {
                    return;
                }
                LogUtils.file(FILE_TAG, "CANCELED: Reason=" + e.getReason());
                SudLogger.d(_TAG, "CANCELED: Reason=" + e.getReason());
                // Error code and details are logged only when the cancellation reason is Error.
                if (e.getReason() == CancellationReason.Error) {
                    LogUtils.file(FILE_TAG, "CANCELED: ErrorCode=" + e.getErrorCode());
                    LogUtils.file(FILE_TAG, "CANCELED: ErrorDetails=" + e.getErrorDetails());
                    SudLogger.d(_TAG, "CANCELED: ErrorCode=" + e.getErrorCode());
                    SudLogger.d(_TAG, "CANCELED: ErrorDetails=" + e.getErrorDetails());

                }
            }));

            reco.sessionStopped.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                if (reco == current) {
                    stopASR(false);
                }
                LogUtils.file(FILE_TAG, "Session stopped event.");
                SudLogger.d(_TAG, "Session stopped event.");
            }));
        } catch (Exception ex) {
            displayException(ex);
        }
    }

    @Override
    public void stopASR(boolean isDestroy) {
        // The base call runs even when nothing is running.
        super.stopASR(isDestroy);
        LogUtils.file(FILE_TAG, "stopASR：" + isRunning);
        SudLogger.d(_TAG, "stopASR：" + isRunning);
        if (!isRunning) {
            return;
        }
        // Cleared before the async stop finishes, so a startASR right after this call can begin a
        // new session.
        isRunning = false;
        // The stream is released first so no more audio is written. reco is cleared at once and
        // it is closed with its audio config once the stop completes.
        releaseMicrophoneStream();
        if (reco == null) {
            return;
        }
        // Copies taken because the fields are nulled below; the completion listener closes these
        // exact objects, never a recognizer built by a later start.
        final SpeechRecognizer stoppedReco = reco;
        final AudioConfig stoppedAudio = audioConfig;
        Future<Void> task = reco.stopContinuousRecognitionAsync();
        // Closing runs on the pool thread after the stop Future completes; only the log goes to
        // the UI thread.
        setOnTaskCompletedListener(task, result -> {
            stoppedReco.close();
            if (stoppedAudio != null) {
                stoppedAudio.close();
            }
            ThreadUtils.postUITask(() -> {
                LogUtils.file(FILE_TAG, "Continuous recognition stopped.");
                SudLogger.d(_TAG, "Continuous recognition stopped.");
            });
        });
        // From here this recognizer no longer equals its captured current value, so its late
        // cancel or session-stop events skip stopASR.
        reco = null;
        audioConfig = null;
    }

    /**
     * The listener runs on the pool thread once task.get returns; an exception from the task ends
     * the wait without calling it.
     */
    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        s_executorService.submit(new TaskCompletionCallable(task, listener));
    }

    public interface OnTaskCompletedListener<T> {
        void onCompleted(T taskResult);
    }
}
