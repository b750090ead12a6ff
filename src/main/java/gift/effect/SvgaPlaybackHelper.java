/*
 * Plays queued gift animation beans one at a time, either in an SVGAView added to a given
 * ViewGroup or, when no group is passed, in an SVAGImageDialog. enqueue appends to a FIFO queue
 * and starts the head bean only while idle. play marks the helper busy and hands the bean, along
 * with a shared callback, to the render target. That callback's onFinished calls reset and then
 * playNext, which chains the queue. The fields playing, currentBean and startTimeMillis are set by
 * play and cleared by reset; each step emits a named event to an optional playback listener, and
 * warnings and buffering reports become analytics events while enabled.
 */
package gift.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.EventReporter;

import app.media.view.SimpleAnimationCallback;

import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.SystemUtils;

import app.dialog.support.ParamsFactory;

import app.user2.UserProfile;

import cn.lannenia.common.utils.DeviceRuntimeInfo;
import cn.lannenia.im.ui.chatemoji.ReportParams;

import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.dialog.SVAGImageDialog;
import com.lannenia.work.view.SVGAView;

import java.util.LinkedList;

import org.json.JSONObject;

import thread.Schedulers;

@SuppressLint("UnsafeOptInUsageError")
public class SvgaPlaybackHelper {
    public final String TAG;
    /**
     * Gates only the two analytics reports; playback and listener events run whatever its value.
     * Starts true.
     */
    public boolean enabled;
    /**
     * One callback shared by whichever render target plays; it advances the queue on finish and
     * routes load, warning, error, release and buffer signals back into this helper.
     */
    public final SimpleAnimationCallback callback;
    /**
     * The bean now playing, or null when idle; volatile, so a read from another thread sees the
     * latest write.
     */
    @Nullable
    public volatile SVGADialogBean currentBean;
    public Context context;
    /**
     * True from play until reset; while it is true, enqueue only queues and starts nothing.
     */
    public boolean playing;
    /**
     * Waiting beans in arrival order: offer appends at the tail and poll removes the head.
     */
    public LinkedList<SVGADialogBean> pendingQueue;
    public SVGAView svgaView;
    public SVAGImageDialog imageDialog;
    public OnReadyPlayListener readyListener;
    public OnPlaybackEventListener playbackListener;
    public OnAnimationTimingListener timingListener;
    @Nullable
    public SVGAView.AnimationFpsProvider fpsProvider;
    /**
     * elapsedRealtime at which the current play began; 0 means not started, and getElapsedMs then
     * returns 0.
     */
    public volatile long startTimeMillis;

    /**
     * Receives the source and load cost that the render target passes to the callback's onLoad.
     */
    public interface OnAnimationTimingListener {
        void onLoaded(@Nullable String source, long loadCostMs);
    }

    /**
     * Receives each named event with the queue size, playing flag, animation url, elapsed ms and a
     * detail text; anything it throws is swallowed by notifyListener.
     */
    public interface OnPlaybackEventListener {
        void onPlaybackEvent(@NonNull String event, @Nullable SVGADialogBean bean, int pendingCount, boolean playing, @Nullable String svgaUrl, long elapsedMs, @Nullable String detail);
    }

    /**
     * onBeanReady fires only for beans whose t is type_command_world; onQueueEmpty fires when a
     * finished effect leaves no bean waiting.
     */
    public interface OnReadyPlayListener {
        void onBeanReady(SVGADialogBean bean);

        void onQueueEmpty();
    }

    /**
     * Equivalent to the four-argument form with addToTop false, so a created view is placed below
     * the group's existing children.
     */
    public SvgaPlaybackHelper(Context context, @Nullable ViewGroup viewGroup, boolean soundEnabled) {
        this.TAG = "SVGAHelper";
        this.enabled = true;
        this.callback = new SimpleAnimationCallback(0) {
            @Override
            public void onFinished() {
                SVGADialogBean bean = SvgaPlaybackHelper.this.currentBean;
                SvgaPlaybackHelper.this.notifyListener("gift_effect_finish", bean, null);
                // If the context is no longer alive, the finish event is still emitted but the
                // queue is not advanced.
                if (!SystemUtils.isContextAlive(SvgaPlaybackHelper.this.context)) {
                    return;
                }
                // reset must run first because it clears playing; without it, the enqueue behind
                // playNext would return without starting the next bean.
                SvgaPlaybackHelper.this.reset();
                SvgaPlaybackHelper.this.playNext();
                // Checked after playNext, so onQueueEmpty also fires when playNext has just taken
                // the last waiting bean and started it. Example: with queue [B] after A finishes,
                // B starts, the queue becomes empty, and the listener is told.
                if (SvgaPlaybackHelper.this.readyListener != null && (SvgaPlaybackHelper.this.pendingQueue == null || SvgaPlaybackHelper.this.pendingQueue.isEmpty())) {
                    SvgaPlaybackHelper.this.readyListener.onQueueEmpty();
                }
            }

            @Override
            public void onWarning(@Nullable String message) {
                // A warning is emitted as an error event and also, while enabled, reported as an
                // analytics failure.
                SvgaPlaybackHelper.this.notifyListener("gift_effect_error", SvgaPlaybackHelper.this.currentBean, message);
                SvgaPlaybackHelper.this.reportErrorEvent(message);
            }

            @Override
            public void onRelease() {
                // A release signal from the render target drops every pending bean and frees the
                // view.
                SvgaPlaybackHelper.this.clear();
            }

            @Override
            public void onLoad(@Nullable String source, long loadCostMs) {
                // The load cost goes into the detail text, for example "load_cost_ms=120" for a
                // 120 ms load.
                SvgaPlaybackHelper.this.notifyListener("gift_effect_render_start", SvgaPlaybackHelper.this.currentBean, "load_cost_ms=" + loadCostMs);
                OnAnimationTimingListener onAnimationTimingListener = SvgaPlaybackHelper.this.timingListener;
                if (onAnimationTimingListener != null) {
                    onAnimationTimingListener.onLoaded(source, loadCostMs);
                }
            }

            @Override
            public void onReport(long durationMs, long thresholdMs, String phase, String player) {
                SvgaPlaybackHelper.this.reportBufferEvent(durationMs, thresholdMs, phase, player);
            }

            @Override
            public void onError2(@Nullable String message) {
                SvgaPlaybackHelper.this.notifyListener("gift_effect_error", SvgaPlaybackHelper.this.currentBean, message);
            }
        };
        init(context, viewGroup, soundEnabled, false);
    }

    /**
     * Builds the same callback as the three-argument constructor; addToTop chooses whether a
     * created view goes above or below the existing children.
     */
    public SvgaPlaybackHelper(Context context, @Nullable ViewGroup viewGroup, boolean soundEnabled, boolean addToTop) {
        this.TAG = "SVGAHelper";
        this.enabled = true;
        this.callback = new SimpleAnimationCallback(0) {
            @Override
            public void onFinished() {
                SVGADialogBean bean = SvgaPlaybackHelper.this.currentBean;
                SvgaPlaybackHelper.this.notifyListener("gift_effect_finish", bean, null);
                if (!SystemUtils.isContextAlive(SvgaPlaybackHelper.this.context)) {
                    return;
                }
                SvgaPlaybackHelper.this.reset();
                SvgaPlaybackHelper.this.playNext();
                if (SvgaPlaybackHelper.this.readyListener != null && (SvgaPlaybackHelper.this.pendingQueue == null || SvgaPlaybackHelper.this.pendingQueue.isEmpty())) {
                    SvgaPlaybackHelper.this.readyListener.onQueueEmpty();
                }
            }

            @Override
            public void onWarning(@Nullable String message) {
                SvgaPlaybackHelper.this.notifyListener("gift_effect_error", SvgaPlaybackHelper.this.currentBean, message);
                SvgaPlaybackHelper.this.reportErrorEvent(message);
            }

            @Override
            public void onRelease() {
                SvgaPlaybackHelper.this.clear();
            }

            @Override
            public void onLoad(@Nullable String source, long loadCostMs) {
                SvgaPlaybackHelper.this.notifyListener("gift_effect_render_start", SvgaPlaybackHelper.this.currentBean, "load_cost_ms=" + loadCostMs);
                OnAnimationTimingListener onAnimationTimingListener = SvgaPlaybackHelper.this.timingListener;
                if (onAnimationTimingListener != null) {
                    onAnimationTimingListener.onLoaded(source, loadCostMs);
                }
            }

            @Override
            public void onReport(long durationMs, long thresholdMs, String phase, String player) {
                SvgaPlaybackHelper.this.reportBufferEvent(durationMs, thresholdMs, phase, player);
            }

            @Override
            public void onError2(@Nullable String message) {
                SvgaPlaybackHelper.this.notifyListener("gift_effect_error", SvgaPlaybackHelper.this.currentBean, message);
            }
        };
        init(context, viewGroup, soundEnabled, addToTop);
    }

    public final void play(@NonNull SVGADialogBean bean) {
        // State and start time are set before the dispatch event, so that event already carries
        // playing=true and an elapsed time near 0.
        this.playing = true;
        this.currentBean = bean;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        notifyListener("gift_effect_dispatch", bean, null);
        try {
            // type_command_world beans are announced to the ready listener before rendering
            // begins.
            if (TextUtils.equals("type_command_world", bean.t)) {
                OnReadyPlayListener onReadyPlayListener = this.readyListener;
                if (onReadyPlayListener != null) {
                    onReadyPlayListener.onBeanReady(bean);
                }
            }
            // The embedded view takes precedence, and the dialog is used only when no view exists;
            // the fps provider is reapplied on every play.
            SVGAView view = this.svgaView;
            if (view != null) {
                view.setAnimationFpsProvider(this.fpsProvider);
                this.svgaView.setVisibility(View.VISIBLE);
                this.svgaView.play(bean, this.callback);
            } else {
                SVAGImageDialog dialog = this.imageDialog;
                if (dialog != null) {
                    dialog.setAnimationFpsProvider2(this.fpsProvider);
                    this.imageDialog.showSvga(bean, this.callback);
                }
            }
            if (this.svgaView == null && this.imageDialog == null) {
                notifyListener("gift_effect_target_missing", bean, "svga_view=null;image_dialog=null");
            }
        } catch (Exception e) {
            notifyListener("gift_effect_error", bean, "start_exception:" + e.getClass().getSimpleName() + ":" + e.getMessage());
            reset();
            playNext();
        }
    }

    /**
     * Example: a start at 10000 ms with elapsedRealtime now at 10250 gives 250; the max keeps the
     * result from going negative.
     */
    public final long getElapsedMs() {
        long start = this.startTimeMillis;
        if (start > 0) {
            return Math.max(0L, SystemClock.elapsedRealtime() - start);
        }
        return 0L;
    }

    /**
     * Creates exactly one render target: a view that fills the group when a group is given,
     * otherwise a dialog. Each constructor calls it once.
     */
    public final void init(Context context, @Nullable ViewGroup viewGroup, boolean soundEnabled, boolean addToTop) {
        this.context = context;
        this.pendingQueue = new LinkedList<>();
        if (viewGroup != null) {
            SVGAView view = new SVGAView(context);
            this.svgaView = view;
            // Index -1 appends the view above the existing children, 0 puts it below them.
            viewGroup.addView(view, addToTop ? -1 : 0, new FrameLayout.LayoutParams(-1, -1));
        } else {
            this.imageDialog = new SVAGImageDialog(context);
        }
        // The sound setting is applied after the target is created, since setSoundEnabled acts on
        // whichever target exists.
        setSoundEnabled(soundEnabled);
    }

    /**
     * The url is taken from the given bean, or from currentBean when that is null, while the bean
     * argument itself is passed through unchanged. Listener failures are swallowed so that
     * reporting cannot break playback.
     */
    public final void notifyListener(@NonNull String event, @Nullable SVGADialogBean bean, @Nullable String detail) {
        if (this.playbackListener != null) {
            try {
                SVGADialogBean target = this.currentBean;
                if (bean != null) {
                    target = bean;
                }
                this.playbackListener.onPlaybackEvent(event, bean, this.pendingQueue == null ? 0 : this.pendingQueue.size(), this.playing, target == null ? null : target.svga_url, getElapsedMs(), detail);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Advances without adding anything: enqueue(null) starts the head bean only when nothing is
     * playing and the queue is not empty.
     */
    public final void playNext() {
        enqueue(null);
    }

    /**
     * Releases only the embedded view; the dialog is left alone.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public final void releaseView() {
        SVGAView view = this.svgaView;
        if (view != null) {
            view.release();
        }
    }

    /**
     * Builds the parameters on the calling thread, so currentBean and the queue size are captured
     * as they are now. It then adds device runtime info and sends the report on a Schedulers
     * worker. Fields of a missing bean default to 0 or an empty string.
     */
    public final void reportBufferEvent(long durationMs, long thresholdMs, String phase, String player) {
        if (!this.enabled) {
            return;
        }
        SVGADialogBean bean = this.currentBean;
        JsonParams params = ReportParams.createParams("action", "buffer");
        params.put("duration_ms", durationMs);
        params.put("threshold_ms", thresholdMs);
        params.put("phase", phase);
        params.put("player", player);
        params.put("gift_id", bean == null ? 0L : bean.diagnosticGiftId);
        params.put("gift_name", bean == null ? "" : bean.diagnosticGiftName);
        params.put("voice_room_id", bean == null ? 0L : bean.diagnosticRoomId);
        params.put("message_id", bean == null ? "" : bean.diagnosticMessageId);
        params.put("animation_url", bean == null ? "" : bean.svga_url);
        params.put("queue_size", this.pendingQueue == null ? 0 : this.pendingQueue.size());
        params.put("elapsed_ms", getElapsedMs());
        JSONObject copyParams = params.json;
        Schedulers.getInstance().execute(() -> {
            String deviceRuntimeInfo = "";
            try {
                // If the runtime info cannot be obtained, the report is still sent with an empty
                // value.
                deviceRuntimeInfo = DeviceRuntimeInfo.INSTANCE.getEfficientReport(AppContextHolder.getContext());
            } catch (Exception ignored) {
            }
            try {
                copyParams.put("deviceRuntimeInfo", deviceRuntimeInfo);
                EventReporter.reportAutoTrack(AppContextHolder.getContext(), "error", "room", "gift", copyParams.toString());
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Sends the same bean and queue fields as reportBufferEvent plus the error text, but gathers
     * the runtime info and sends the report on the calling thread.
     */
    public final void reportErrorEvent(@Nullable String error) {
        if (!this.enabled) {
            return;
        }
        SVGADialogBean bean = this.currentBean;
        String deviceRuntimeInfo = "";
        try {
            deviceRuntimeInfo = DeviceRuntimeInfo.INSTANCE.getEfficientReport(AppContextHolder.getContext());
        } catch (Exception ignored) {
        }
        JsonParams params = ParamsFactory.createParams("action", "fail", "error", error);
        params.put("gift_id", bean == null ? 0L : bean.diagnosticGiftId);
        params.put("gift_name", bean == null ? "" : bean.diagnosticGiftName);
        params.put("voice_room_id", bean == null ? 0L : bean.diagnosticRoomId);
        params.put("message_id", bean == null ? "" : bean.diagnosticMessageId);
        params.put("animation_url", bean == null ? "" : bean.svga_url);
        params.put("queue_size", this.pendingQueue == null ? 0 : this.pendingQueue.size());
        params.put("elapsed_ms", getElapsedMs());
        params.put("deviceRuntimeInfo", deviceRuntimeInfo);
        JSONObject copyParams = params.json;
        EventReporter.reportAutoTrack(AppContextHolder.getContext(), "error", "room", "gift", copyParams.toString());
    }

    public void clear() {
        // The event is emitted before the queue is emptied, so pending_count shows how many beans
        // are being dropped.
        notifyListener("gift_effect_clear", this.currentBean, "reason=destroy;pending_count=" + (this.pendingQueue == null ? 0 : this.pendingQueue.size()));
        LinkedList<SVGADialogBean> linkedList = this.pendingQueue;
        if (linkedList != null) {
            linkedList.clear();
        }
        // After the queue is emptied, the current effect is stopped and the embedded view is
        // released.
        reset();
        releaseView();
    }

    /**
     * A null bean means advance only. Example: while idle with queue [A], enqueue(B) gives [A, B],
     * then A is polled and played, and B waits until A finishes.
     */
    public void enqueue(SVGADialogBean bean) {
        if (bean != null) {
            // The enqueue time is stamped on the bean itself before it joins the queue.
            bean.diagnosticEnqueuedAt = SystemClock.elapsedRealtime();
            this.pendingQueue.offer(bean);
            notifyListener("gift_effect_enqueued", bean, null);
        }
        // Returning while playing is what keeps effects from overlapping; the running effect's
        // onFinished advances the queue later.
        if (this.playing || this.pendingQueue == null || this.pendingQueue.isEmpty()) {
            return;
        }
        SVGADialogBean next = this.pendingQueue.poll();
        if (next == null) {
            playNext();
        } else {
            play(next);
        }
    }

    public SVGAView getSvgaView() {
        return this.svgaView;
    }

    /**
     * Example: with queue [A from user 7, B from user 9] and uid 7, only A remains; the current
     * effect is stopped and A starts.
     */
    public void onLowMemory(long uid) {
        if (!this.pendingQueue.isEmpty()) {
            notifyListener("gift_effect_clear", this.currentBean, "reason=low_memory;pending_count=" + this.pendingQueue.size());
            // Keep only the pending effects sent by the given user.
            this.pendingQueue.removeIf(bean -> {
                UserProfile sender = bean.sender;
                // Beans without a sender are always removed.
                return sender == null || uid != sender.getUid();
            });
            // When no bean from that user is waiting, everything is dropped; otherwise the current
            // effect is stopped, even if its sender matches, and the first kept bean starts.
            if (this.pendingQueue.isEmpty()) {
                clear();
                return;
            } else {
                reset();
                playNext();
                return;
            }
        }
        // An already empty queue goes straight to clear, which also stops the current effect.
        clear();
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void reset() {
        SVAGImageDialog dialog = this.imageDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        SVGAView view = this.svgaView;
        if (view != null) {
            view.reset();
            this.svgaView.setVisibility(View.GONE);
        }
        this.playing = false;
        this.currentBean = null;
        this.startTimeMillis = 0L;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the provider for later play calls and also applies it to whichever target already
     * exists.
     */
    public void setFpsProvider(@Nullable SVGAView.AnimationFpsProvider animationFpsProvider) {
        this.fpsProvider = animationFpsProvider;
        SVGAView view = this.svgaView;
        if (view != null) {
            view.setAnimationFpsProvider(animationFpsProvider);
        }
        SVAGImageDialog dialog = this.imageDialog;
        if (dialog != null) {
            dialog.setAnimationFpsProvider2(animationFpsProvider);
        }
    }

    public void setOnAnimationTimingListener(OnAnimationTimingListener onAnimationTimingListener) {
        this.timingListener = onAnimationTimingListener;
    }

    public void setOnPlaybackEventListener(OnPlaybackEventListener onPlaybackEventListener) {
        this.playbackListener = onPlaybackEventListener;
    }

    public void setOnReadyPlaySvgaListener(OnReadyPlayListener onReadyPlayListener) {
        this.readyListener = onReadyPlayListener;
    }

    /**
     * Forwards the flag to the view's setMuted or, when there is no view, to the dialog's
     * setPlaying.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        SVGAView view = this.svgaView;
        if (view != null) {
            view.setMuted(soundEnabled);
            return;
        }
        SVAGImageDialog dialog = this.imageDialog;
        if (dialog != null) {
            dialog.setPlaying(soundEnabled);
        }
    }
}
