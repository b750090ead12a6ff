/*
 * Wraps the view tree of the activity_make_friends_voice layout so callers reach each required
 * child through a typed final field instead of repeated ID lookups. Both inflate methods build the
 * tree and pass it to bind. bind checks every child ID in a fixed order and either returns a fully
 * populated instance or throws, naming the first ID it could not find. The constructor only stores
 * references, so an instance from bind holds views that all live under one root, which getRoot and
 * getContainer both report.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The class holds no state besides view references, each final and set once in the constructor.
 * Adding or removing a view therefore means changing the field, the constructor parameter, the
 * bind lookup chain and the constructor call together.
 */
public final class MakeFriendsVoiceBinding implements ViewBinding {

    /**
     * Root of the inflated tree. bind stores the same ConstraintLayout here and in rootLayout, so
     * both fields refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, reached under a second name.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clHintView;

    @NonNull
    public final ConstraintLayout clTranscribe;

    @NonNull
    public final ConstraintLayout clVoicePlay;

    /**
     * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation changes
     * to the views it references, and the layout sets which views those are.
     */
    @NonNull
    public final Group groupRetryAndSave;

    /**
     * This is a nested binding, not a View. TitleBarBinding.bind builds it from the view found
     * under include_title_bar.
     */
    @NonNull
    public final TitleBarBinding includeTitleBar;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivDuration;

    @NonNull
    public final ImageView ivIconVoiceBlack;

    /**
     * Both record indicators are LottieAnimationView instances, so their animation is driven
     * through Lottie calls rather than drawable swaps.
     */
    @NonNull
    public final LottieAnimationView ivIconVoiceRecordLeft;

    @NonNull
    public final LottieAnimationView ivIconVoiceRecordRight;

    @NonNull
    public final ImageView ivImgSyh;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final TextView tvDelete;

    /**
     * Despite the tv prefix, this field and tvRecordVoice are Chronometer widgets, which count
     * elapsed time from a base value once started.
     */
    @NonNull
    public final Chronometer tvDuration;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvRandomText;

    @NonNull
    public final Chronometer tvRecordVoice;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVoiceHint;

    @NonNull
    public final TextView tvVoicePlay;

    @NonNull
    public final TextView tvVoiceRerecording;

    @NonNull
    public final TextView tvVoiceText;

    /**
     * Typed as a plain View, so only View methods are available without a cast, and bind checks
     * nothing beyond the ID being present.
     */
    @NonNull
    public final View viewLine;

    /**
     * Convenience form with no parent, so the root gets no parent layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static MakeFriendsVoiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static MakeFriendsVoiceBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is always false, so inflate returns the layout's own root instead of the
        // parent. parent is still used to generate layout params, and attaching happens separately
        // below.
        final View root = inflater.inflate(R.layout.activity_make_friends_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Stores the given views as they are, with no lookups or checks. bind passes the same root for
     * both rootView and rootLayout.
     */
    public MakeFriendsVoiceBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final ConstraintLayout clHintView,
            @NonNull final ConstraintLayout clTranscribe,
            @NonNull final ConstraintLayout clVoicePlay,
            @NonNull final Group groupRetryAndSave,
            @NonNull final TitleBarBinding includeTitleBar,
            @NonNull final ImageView ivAction,
            @NonNull final ImageView ivDuration,
            @NonNull final ImageView ivIconVoiceBlack,
            @NonNull final LottieAnimationView ivIconVoiceRecordLeft,
            @NonNull final LottieAnimationView ivIconVoiceRecordRight,
            @NonNull final ImageView ivImgSyh,
            @NonNull final ImageView ivRetry,
            @NonNull final ImageView ivSave,
            @NonNull final TextView tvDelete,
            @NonNull final Chronometer tvDuration,
            @NonNull final TextView tvOk,
            @NonNull final TextView tvRandomText,
            @NonNull final Chronometer tvRecordVoice,
            @NonNull final TextView tvStatus,
            @NonNull final TextView tvVoiceHint,
            @NonNull final TextView tvVoicePlay,
            @NonNull final TextView tvVoiceRerecording,
            @NonNull final TextView tvVoiceText,
            @NonNull final View viewLine
    ) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.clHintView = clHintView;
        this.clTranscribe = clTranscribe;
        this.clVoicePlay = clVoicePlay;
        this.groupRetryAndSave = groupRetryAndSave;
        this.includeTitleBar = includeTitleBar;
        this.ivAction = ivAction;
        this.ivDuration = ivDuration;
        this.ivIconVoiceBlack = ivIconVoiceBlack;
        this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
        this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
        this.ivImgSyh = ivImgSyh;
        this.ivRetry = ivRetry;
        this.ivSave = ivSave;
        this.tvDelete = tvDelete;
        this.tvDuration = tvDuration;
        this.tvOk = tvOk;
        this.tvRandomText = tvRandomText;
        this.tvRecordVoice = tvRecordVoice;
        this.tvStatus = tvStatus;
        this.tvVoiceHint = tvVoiceHint;
        this.tvVoicePlay = tvVoicePlay;
        this.tvVoiceRerecording = tvVoiceRerecording;
        this.tvVoiceText = tvVoiceText;
        this.viewLine = viewLine;
    }

    /**
     * Builds the binding from an already inflated root by finding each required child beneath it.
     * The root must be a ConstraintLayout, and all 24 child IDs must be present.
     */
    @NonNull
    public static MakeFriendsVoiceBinding bind(@NonNull final View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any ID is checked.
        final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id is set to each ID just before its lookup, so a null result leaves id naming that view
        // as the nested ifs fall through. For example, if cl_hint_view and cl_transcribe are found
        // but cl_voice_play is not, id holds R.id.cl_voice_play and the exception names it.
        int id = R.id.cl_hint_view;
        // findChildViewById searches the descendants of rootView, not rootView itself.
        ConstraintLayout clHintView = ViewBindings.findChildViewById(rootView, R.id.cl_hint_view);
        if (clHintView != null) {
            id = R.id.cl_transcribe;
            ConstraintLayout clTranscribe = ViewBindings.findChildViewById(rootView, R.id.cl_transcribe);
            if (clTranscribe != null) {
                id = R.id.cl_voice_play;
                ConstraintLayout clVoicePlay = ViewBindings.findChildViewById(rootView, R.id.cl_voice_play);
                if (clVoicePlay != null) {
                    id = R.id.group_retry_and_save;
                    Group groupRetryAndSave = ViewBindings.findChildViewById(rootView, R.id.group_retry_and_save);
                    if (groupRetryAndSave != null) {
                        id = R.id.include_title_bar;
                        // The include is found as a plain View and only then wrapped, so the
                        // children inside the included layout are checked by TitleBarBinding.bind,
                        // not by this chain.
                        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.include_title_bar);
                        if (toolbarView != null) {
                            // The title bar is bound before the remaining lookups, so anything
                            // TitleBarBinding.bind throws propagates before the later IDs here are
                            // checked.
                            final TitleBarBinding includeTitleBar = TitleBarBinding.bind(toolbarView);
                            id = R.id.iv_action;
                            ImageView ivAction = ViewBindings.findChildViewById(rootView, R.id.iv_action);
                            if (ivAction != null) {
                                id = R.id.iv_duration;
                                ImageView ivDuration = ViewBindings.findChildViewById(rootView, R.id.iv_duration);
                                if (ivDuration != null) {
                                    id = R.id.iv_icon_voice_black;
                                    ImageView ivIconVoiceBlack = ViewBindings.findChildViewById(rootView, R.id.iv_icon_voice_black);
                                    if (ivIconVoiceBlack != null) {
                                        id = R.id.iv_icon_voice_record_left;
                                        LottieAnimationView ivIconVoiceRecordLeft = ViewBindings.findChildViewById(rootView, R.id.iv_icon_voice_record_left);
                                        if (ivIconVoiceRecordLeft != null) {
                                            id = R.id.iv_icon_voice_record_right;
                                            LottieAnimationView ivIconVoiceRecordRight = ViewBindings.findChildViewById(rootView, R.id.iv_icon_voice_record_right);
                                            if (ivIconVoiceRecordRight != null) {
                                                id = R.id.iv_img_syh;
                                                ImageView ivImgSyh = ViewBindings.findChildViewById(rootView, R.id.iv_img_syh);
                                                if (ivImgSyh != null) {
                                                    id = R.id.iv_retry;
                                                    ImageView ivRetry = ViewBindings.findChildViewById(rootView, R.id.iv_retry);
                                                    if (ivRetry != null) {
                                                        id = R.id.iv_save;
                                                        ImageView ivSave = ViewBindings.findChildViewById(rootView, R.id.iv_save);
                                                        if (ivSave != null) {
                                                            id = R.id.tv_delete;
                                                            TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
                                                            if (tvDelete != null) {
                                                                id = R.id.tv_duration;
                                                                // findChildViewById returns the view cast to the
                                                                // declared type. If the view under tv_duration is
                                                                // not a Chronometer, this line fails with
                                                                // ClassCastException rather than reaching the
                                                                // missing-view exception.
                                                                Chronometer tvDuration = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
                                                                if (tvDuration != null) {
                                                                    id = R.id.tv_ok;
                                                                    TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tv_ok);
                                                                    if (tvOk != null) {
                                                                        id = R.id.tv_random_text;
                                                                        TextView tvRandomText = ViewBindings.findChildViewById(rootView, R.id.tv_random_text);
                                                                        if (tvRandomText != null) {
                                                                            id = R.id.tv_record_voice;
                                                                            Chronometer tvRecordVoice = ViewBindings.findChildViewById(rootView, R.id.tv_record_voice);
                                                                            if (tvRecordVoice != null) {
                                                                                id = R.id.tv_status;
                                                                                TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                                                                if (tvStatus != null) {
                                                                                    id = R.id.tv_voice_hint;
                                                                                    TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, R.id.tv_voice_hint);
                                                                                    if (tvVoiceHint != null) {
                                                                                        id = R.id.tv_voice_play;
                                                                                        TextView tvVoicePlay = ViewBindings.findChildViewById(rootView, R.id.tv_voice_play);
                                                                                        if (tvVoicePlay != null) {
                                                                                            id = R.id.tv_voice_rerecording;
                                                                                            TextView tvVoiceRerecording = ViewBindings.findChildViewById(rootView, R.id.tv_voice_rerecording);
                                                                                            if (tvVoiceRerecording != null) {
                                                                                                id = R.id.tv_voice_text;
                                                                                                TextView tvVoiceText = ViewBindings.findChildViewById(rootView, R.id.tv_voice_text);
                                                                                                if (tvVoiceText != null) {
                                                                                                    id = R.id.view_line;
                                                                                                    View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
                                                                                                    if (viewLine != null) {
                                                                                                        // Reached only when all 24 lookups succeed.
                                                                                                        // rootLayout is passed twice, filling both rootView
                                                                                                        // and rootLayout.
                                                                                                        return new MakeFriendsVoiceBinding(rootLayout, rootLayout, clHintView, clTranscribe, clVoicePlay, groupRetryAndSave, includeTitleBar, ivAction, ivDuration, ivIconVoiceBlack, ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivImgSyh, ivRetry, ivSave, tvDelete, tvDuration, tvOk, tvRandomText, tvRecordVoice, tvStatus, tvVoiceHint, tvVoicePlay, tvVoiceRerecording, tvVoiceText, viewLine);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here. getResourceName turns the numeric id into its full
        // package:type/entry name for the message. The exception type is NullPointerException even
        // though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getContainer() {
        return rootView;
    }

    /**
     * Implements ViewBinding by returning the inflated ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
