/*
 * Drives push-to-talk voice recording from a touch view. A press creates the recorder, checks
 * microphone permission and starts recording. Recording shows a pressed button, an inflated
 * overlay, a chronometer and a level icon that main-thread message 1000 refreshes every 100 ms.
 * Sliding past the button's left, right or top edge switches the overlay to its cancel look;
 * lifting finishes the recording, cancelled if outside, and a gesture cancel always discards it.
 * The recorder's callbacks then hide the overlay, clear keep-screen-on, and hand recordings of at
 * least one second to the listener.
 */
package cn.lannenia.im.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lannenia.im.R;
import app.util.DensityUtils;
import app.util.PermissionUtils;
import app.permission.Permission;
import app.callback.PermissionCallback;
import toast.ToastUtils;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.util.List;

/**
 * 音频录制封装类
 * 具体聊天场景使用
 */
public class AudioRecordHelper implements View.OnTouchListener, IAudioRecordCallback, Handler.Callback {

    /**
     * Cap in seconds given to the recorder; reaching it makes the recorder call
     * onRecordReachedMaxTime.
     */
    private static final int MAX_RECORD_SECONDS = 60;
    /**
     * Recordings whose reported length is below this value are discarded in onRecordSuccess and
     * never reach the listener.
     */
    private final int recordDelayMs = 1000;
    /**
     * True from startRecording until the recording ends; updateCancelState does nothing while it
     * is false.
     */
    private boolean recording;
    /**
     * Set only by an accepted ACTION_DOWN, so MOVE, UP and CANCEL events from a press that was not
     * accepted never touch the recorder; onRecordStart also reads it.
     */
    private boolean pressed;
    /**
     * When true, the non-cancel overlay shows the last-time tip and hides the timer text by making
     * it transparent; starting or stopping the timer resets it.
     */
    private boolean lastTipShown;
    /**
     * Current overlay state; while true, handleMessage stops rescheduling the level refresh.
     */
    private boolean cancelling;
    /**
     * Runs on the main looper with this object as callback, so the 100 ms level ticks and the
     * max-time handling touch views on the UI thread.
     */
    private Handler handler;
    /**
     * These overlay views stay null until showRecordView first inflates the stub.
     */
    private ViewStub viewStub;
    private TextView touchView;
    private View recordView;
    private ImageView animatorView;
    private Chronometer timerView;
    private TextView lastTipView;
    private TextView cancelTipView;
    private ImageView cancelView;
    private ChatViewListener listener;
    /**
     * Created on the first accepted press and reused for later recordings.
     */
    private AudioRecorder audioRecorder;
    private Activity activity;
    private View rootView;
    /**
     * Indexed by amplitudeToLevel, whose range 0 to 4 matches these five icons.
     */
    private int[] soundLevelIcons = new int[]{
            R.mipmap.icon_sound_ing_1,
            R.mipmap.icon_sound_ing_2,
            R.mipmap.icon_sound_ing_3,
            R.mipmap.icon_sound_ing_4,
            R.mipmap.icon_sound_ing_5};


    @SuppressLint("ClickableViewAccessibility")
    public AudioRecordHelper(Activity act, View view, ChatViewListener listener) {
        this.activity = act;
        this.rootView = view;
        this.listener = listener;
        touchView = rootView.findViewById(R.id.tv_record);
        // Without a tv_record view in the root, the helper receives no touches.
        if (touchView != null) {
            touchView.setOnTouchListener(this);
        }
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setTouchViewVisible(boolean visible) {
        touchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 上滑取消发送时的录音界面的表现
     */
    private void updateCancelState(boolean cancel) {
        // Acting only on a change while recording means a run of MOVE events on the same side
        // switches the UI once.
        if (recording && this.cancelling != cancel) {
            this.cancelling = cancel;
            updateRecordUi(this.cancelling);
            if (!this.cancelling) {
                // Leaving cancel restarts the level loop, because handleMessage stopped reposting
                // while cancelling.
                this.handler.sendEmptyMessageDelayed(1000, 100);
            }
        }
    }


    /**
     * Returns true only for an accepted ACTION_DOWN; every other event returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // When the listener is not attached, the press is ignored and pressed stays false.
                if (listener.isAttached()) {
                    pressed = true;
                    initRecorder();
                    // Recording starts at once only if permission is already held; otherwise this
                    // press just requests it.
                    checkRecordPermission();
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pressed) {
                    pressed = false;
                    // Lifting inside the zone sends the recording, lifting outside cancels it.
                    boolean cancel = isTouchOutside(v, event);
                    onRecordEnd(cancel);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (pressed) {
                    pressed = false;
                    // A cancelled gesture always discards the recording.
                    onRecordEnd(true);
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (pressed) {
                        pressed = true;
                        boolean cancel = isTouchOutside(v, event);
                        updateCancelState(cancel);
                    }
                }
            }
        }
        return false;
    }


    private void initRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(activity, RecordType.AAC, MAX_RECORD_SECONDS, this);
        }
    }

    /**
     * 判断是否滑动至按钮外
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int range = DensityUtils.dpToPx(activity, 20f);

        if (event.getRawX() < location[0] - range
                || event.getRawX() > location[0] + v.getWidth()
                || event.getRawY() < location[1] - range)
            return true;
        return false;
    }

    private void checkRecordPermission() {
        if (PermissionUtils.hasRecordAudioPermission(activity)) {
            startRecording();
        } else {
            // The cast requires the activity to be a FragmentActivity.
            PermissionUtils.requestPermissionsInternal((FragmentActivity) activity, null, new PermissionCallback(0) {
                @Override
                public void onResult(List<Permission> permissions) {
                    // The first denied permission shows one toast and ends the loop; a denied
                    // RECORD_AUDIO gets the recording message, and any other permission gets the
                    // storage message.
                    for (int i = 0; i < permissions.size(); i++) {
                        if (!permissions.get(i).granted) {
                            if (TextUtils.equals(permissions.get(i).name, Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showTextToast(activity, activity.getString(R.string.txt_open_recording_authority));
                            } else {
                                ToastUtils.showTextToast(activity, activity.getString(R.string.txt_open_storage_authority));
                            }
                            return;
                        }
                    }
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Each tick redraws the overlay for the current state. While not cancelling, it sets the icon
     * from the peak amplitude and reposts itself. The loop runs until cancelling or
     * removeMessages(1000).
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            this.updateRecordUi(this.cancelling);
            if (!this.cancelling) {
                int maxAmp = this.audioRecorder.getCurrentRecordMaxAmplitude();
                int level = amplitudeToLevel(maxAmp);
                this.animatorView.setImageResource(this.soundLevelIcons[level]);
                this.handler.sendEmptyMessageDelayed(1000, 100L);
            }
        }

        return false;
    }

    /**
     * Examples: amplitude 10000 gives sqrt 100 and level 2; 30000 gives 173, clamped to 160, level
     * 4; a negative value gives 0.
     */
    private static int amplitudeToLevel(int amp) {
        // 振幅开方后限制在 0~160，映射为 0 - 4 档
        int level = (int) Math.sqrt(amp >= 0 ? amp : 0);
        level = level <= 160 && level >= 0 ? level : 160;
        level = level / 40;
        return level;
    }

    @Override
    public void onRecordCancel() {
        // Cancel and failure both just undo the screen flag and hide the overlay.
        clearKeepScreenOn();
        hideRecordView();
    }

    @Override
    public void onRecordFail() {
        clearKeepScreenOn();
        hideRecordView();
    }

    @Override
    public void onRecordReachedMaxTime(final int i) {
        // Posted to the handler so the button reset and timer stop run on the main thread. Then
        // the duration value received here goes back to the recorder's handleEndRecord.
        this.handler.post(() -> {
            touchView.setBackgroundResource(R.drawable.shape_bg_chat_input);
            touchView.setText(R.string.txt_hold_talk);
            recording = false;
            clearKeepScreenOn();
            handler.removeMessages(1000);
            stopTimer();
            audioRecorder.handleEndRecord(true, i);

        });
    }

    /**
     * Used for UP and CANCEL. Removing message 1000 before completeRecord means no pending tick
     * reads the recorder after it is told to finish. stopTimer tolerates an overlay that was never
     * inflated.
     */
    private void onRecordEnd(boolean cancel) {
        touchView.setBackgroundResource(R.drawable.shape_bg_chat_input);
        touchView.setText(R.string.txt_hold_talk);
        recording = false;
        clearKeepScreenOn();
        handler.removeMessages(1000);
        audioRecorder.completeRecord(cancel);
        stopTimer();
    }

    @Override
    public void onRecordSuccess(File audioFile, long l, RecordType rt) {
        try {
            clearKeepScreenOn();
            // Example: a length of 800 only hides the overlay; a length of 3500 passes the file
            // and length to the listener's onUploadProgress.
            if (l < recordDelayMs) {
                hideRecordView();
                return;
            }
            pressed = false;
            if (listener != null) {
                listener.onUploadProgress(audioFile, l);
            }
            hideRecordView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // 已松开按钮则不再保持亮屏
        if (!pressed) {
            return;
        }
        // The flag stays set until a cancel, failure, success or end clears it.
        keepScreenOn();
    }

    private void hideRecordViewAlt() {
        hideRecordView();
    }

    private void hideRecordView() {
        try {
            // recordView is null if no recording has been shown yet.
            if (recordView != null) {
                recordView.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRecordView() {
        // A non-null viewStub marks that inflation already happened; a ViewStub can be inflated
        // once, so later calls reuse the stored views.
        if (this.viewStub == null) {
            this.viewStub = rootView.findViewById(R.id.view_stub_audio_record);
            this.recordView = this.viewStub.inflate();
            this.animatorView = this.recordView.findViewById(R.id.iv_record_animator);
            this.timerView = this.recordView.findViewById(R.id.chronometer_view);
            this.lastTipView = this.recordView.findViewById(R.id.tv_record_last_tip);
            this.cancelView = this.recordView.findViewById(R.id.iv_record_cancel);
            this.cancelTipView = this.recordView.findViewById(R.id.tv_cancel_tip);
        }

        // Each show resets the overlay to its non-cancel default.
        this.recordView.setVisibility(View.VISIBLE);
        this.animatorView.setVisibility(View.VISIBLE);
        this.timerView.setVisibility(View.VISIBLE);
        this.lastTipView.setVisibility(View.GONE);
        this.cancelView.setVisibility(View.GONE);
        this.cancelTipView.setVisibility(View.VISIBLE);
        this.cancelTipView.setBackgroundResource(R.color.module_common_trans);
    }


    private void startRecording() {
        touchView.setBackgroundResource(R.drawable.shape_bg_chat_input_pressed);
        touchView.setText(R.string.txt_loose_hand_close);
        // showRecordView must run before startTimerUi, which uses the views it inflates.
        showRecordView();
        audioRecorder.startRecord();
        startTimerUi();
        // The first tick fires after 100 ms, after the flags below are set.
        handler.sendEmptyMessageDelayed(1000, 100);
        this.cancelling = false;
        this.recording = true;
    }

    private void keepScreenOn() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearKeepScreenOn() {
        // A zero value with this mask clears only the keep-screen-on flag.
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopTimer() {
        // This guard covers a release before any overlay was inflated, such as a press where
        // permission was missing.
        if (this.timerView == null) {
            return;
        }

        this.lastTipShown = false;
        this.timerView.stop();
        // Resetting the base makes the chronometer read zero until the next start.
        this.timerView.setBase(SystemClock.elapsedRealtime());
    }

    private void startTimerUi() {
        this.animatorView.setImageResource(this.soundLevelIcons[0]);
        this.timerView.setTextColor(Color.WHITE);
        this.timerView.setBase(SystemClock.elapsedRealtime());
        this.timerView.start();
        this.lastTipShown = false;
    }

    private void updateRecordUi(boolean cancel) {
        // The cancel look hides the level icon, tip and timer and shows the cancel icon over a bar
        // background.
        if (cancel) {
            this.cancelTipView.setText(R.string.txt_loose_hand_stop_send);
            this.animatorView.setVisibility(View.GONE);
            this.lastTipView.setVisibility(View.GONE);
            this.timerView.setVisibility(View.GONE);
            this.cancelView.setVisibility(View.VISIBLE);
            this.cancelTipView.setBackgroundResource(R.drawable.shape_recording_bottom_bg);
        } else {
            this.animatorView.setVisibility(View.VISIBLE);
            this.cancelView.setVisibility(View.GONE);
            this.timerView.setVisibility(View.VISIBLE);
            // The tip and the timer text are never both visible; the timer stays laid out but
            // becomes transparent.
            if (this.lastTipShown) {
                this.lastTipView.setVisibility(View.VISIBLE);
                this.timerView.setTextColor(Color.TRANSPARENT);
            } else {
                this.lastTipView.setVisibility(View.GONE);
                this.timerView.setTextColor(Color.WHITE);
            }

            this.cancelTipView.setText(R.string.txt_let_send_wipe_up_cancel);
            this.cancelTipView.setBackgroundResource(R.color.module_common_trans);
        }

    }

}
