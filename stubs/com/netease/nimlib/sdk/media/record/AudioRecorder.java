// Stand-in for the NIM chat SDK's voice recorder (com.netease.nimlib.sdk.media.record): records from
// the microphone with the platform's MediaRecorder into the app's cache, up to the given length, and
// reports to the callback.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    private final int maxDurationSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reachedMax = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxDurationSeconds);
            }
        }
    };
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDurationSeconds = maxDurationSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxDurationSeconds > 0) {
            handler.postDelayed(reachedMax, maxDurationSeconds * 1000L);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public int getCurrentRecordMaxAmplitude() {
        return recorder != null && recording ? recorder.getMaxAmplitude() : 0;
    }

    /** Stops the recording: kept and reported, or thrown away when cancelled. */
    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, duration, recordType);
        }
    }

    /** Ends the recording at the given length in seconds, as when it reached its limit. */
    public void handleEndRecord(boolean success, int durationSeconds) {
        if (!recording) {
            return;
        }
        stop();
        if (success) {
            callback.onRecordSuccess(file, durationSeconds * 1000L, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    public void destroyAudioRecorder() {
        if (recording) {
            stop();
        }
    }

    private void stop() {
        recording = false;
        handler.removeCallbacks(reachedMax);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped before any sound was taken: the file holds nothing.
        }
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
