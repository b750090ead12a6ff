/*
 * Wraps the inflated video result screen and keeps typed references to its ConstraintLayout root
 * and fifteen required children, so callers can reach them without repeated lookups. Fourteen of
 * the children are views, and the fifteenth is a nested TitleBarBinding. Both inflate overloads
 * build the tree from activity_beautify_video_result and pass its root to bind. bind resolves
 * every child by id, stops with a NullPointerException that names the first id it cannot find, and
 * gives the results to the constructor. Every reference is final and set once, so each binding
 * stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * 美化视频结果页布局绑定
 */
public final class BeautifyVideoResultBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nextStepText;

    @NonNull
    public final ImageButton playPauseButton;

    @NonNull
    public final TextView replayText;

    @NonNull
    public final LinearLayout centerControls;

    @NonNull
    public final ImageView watermarkImage;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final SeekBar seekBar;

    /**
     * Bound from R.id.textView, the generic id that WebviewDialogBinding also binds, there as
     * titleText.
     */
    @NonNull
    public final TextView infoText;

    /**
     * This is a nested binding, not a view. bind builds it from whatever view sits under
     * R.id.title_bar, and the title bar's own children are reached through it rather than through
     * fields here.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView durationText;

    /**
     * The ExoMedia VideoView found under R.id.video_player. The cast in bind requires that exact
     * type or a subclass.
     */
    @NonNull
    public final VideoView videoPlayer;

    /**
     * A FrameLayout under R.id.video_touch_layer. It is kept separate from videoPlayer, and both
     * must be present.
     */
    @NonNull
    public final FrameLayout touchLayer;

    /**
     * Stores each argument as given, with no checks of its own. Only bind confirms that every view
     * exists and has the right type, so code that calls this constructor directly must supply
     * views that are not null.
     */
    public BeautifyVideoResultBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull TextView nextStepText,
                                      @NonNull ImageButton playPauseButton,
                                      @NonNull TextView replayText,
                                      @NonNull LinearLayout centerControls,
                                      @NonNull ImageView watermarkImage,
                                      @NonNull LinearLayout noDataLayout,
                                      @NonNull LinearLayout progressLayout,
                                      @NonNull LoadingView loadingView,
                                      @NonNull LinearLayout bottomPanel,
                                      @NonNull SeekBar seekBar,
                                      @NonNull TextView infoText,
                                      @NonNull TitleBarBinding titleBar,
                                      @NonNull TextView durationText,
                                      @NonNull VideoView videoPlayer,
                                      @NonNull FrameLayout touchLayer) {
        this.rootLayout = rootLayout;
        this.nextStepText = nextStepText;
        this.playPauseButton = playPauseButton;
        this.replayText = replayText;
        this.centerControls = centerControls;
        this.watermarkImage = watermarkImage;
        this.noDataLayout = noDataLayout;
        this.progressLayout = progressLayout;
        this.loadingView = loadingView;
        this.bottomPanel = bottomPanel;
        this.seekBar = seekBar;
        this.infoText = infoText;
        this.titleBar = titleBar;
        this.durationText = durationText;
        this.videoPlayer = videoPlayer;
        this.touchLayer = touchLayer;
    }

    /**
     * Meets the ViewBinding contract by returning the same object as getRootLayout, typed as a
     * plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRoot, but as a ConstraintLayout so callers can use its layout
     * methods without casting.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params from
     * a container, and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static BeautifyVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static BeautifyVideoResultBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns this layout's own root
        // rather than parent. parent is still passed so the inflater can build the root's layout
        // params from it.
        View root = inflater.inflate(R.layout.activity_beautify_video_result, parent, false);
        if (attachToParent) {
            // The root is attached here by hand, after inflation has already applied any layout
            // params taken from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order and reuses one id variable, so each error
     * message names the id that has just failed. The first missing view aborts the method, and
     * later ids are not checked. A view that exists under an id but has the wrong type fails its
     * cast with a ClassCastException instead.
     */
    @NonNull
    public static BeautifyVideoResultBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_next_step;
        TextView nextStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nextStepText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_pause;
        ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (playPauseButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_replay;
        TextView replayText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (replayText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.center_controls;
        LinearLayout centerControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (centerControls == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_watermark;
        ImageView watermarkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (watermarkImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_nodata;
        LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (noDataLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_progress;
        LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This id is taken from the cn.lannenia.im resource class rather than this app's R, so the
        // layout must declare the view under that id.
        id = cn.lannenia.im.R.id.load_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.panel_bottom;
        LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.seek_bar;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textView;
        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_bar;
        // Kept as a plain View at this point because only its presence is checked. Its typed
        // children come from TitleBarBinding.
        View titleBarView = ViewBindings.findChildViewById(rootView, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs only after the null check above, so TitleBarBinding.bind never receives null.
        TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

        id = R.id.tv_duration;
        TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (durationText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.video_player;
        VideoView videoPlayer = (VideoView) ViewBindings.findChildViewById(rootView, id);
        if (videoPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.video_touch_layer;
        FrameLayout touchLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (touchLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a root that is not a ConstraintLayout fails only after all
        // fifteen child lookups have succeeded.
        return new BeautifyVideoResultBinding((ConstraintLayout) rootView, nextStepText, playPauseButton, replayText, centerControls, watermarkImage, noDataLayout, progressLayout, loadingView, bottomPanel, seekBar, infoText, titleBar, durationText, videoPlayer, touchLayer);
    }
}
