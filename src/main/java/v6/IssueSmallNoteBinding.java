/*
 * Holds a direct reference to each view of the layout, found once by bind so that callers skip
 * later lookups. Both inflate overloads end in bind: the short one passes no parent, and the long
 * one inflates without attaching, adds the root to the parent itself when asked, then binds. bind
 * looks the ids up one after another and throws on the first that is absent, naming it; a root
 * that is not a FrameLayout fails on the cast instead.
 */
package v6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import cn.lannenia.sweet.R;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The views of R.layout.activity_issue_small_note, the drifting bottle issue screen. The root is
 * also rootContainer.
 */
public final class IssueSmallNoteBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootContainer;
  @NonNull
  public final VideoView videoView;
  /**
   * Typed as plain View, so the layout may put any kind of view under this id.
   */
  @NonNull
  public final View imgContainer;
  @NonNull
  public final ImageView smallNoteBackIv;
  @NonNull
  public final TextView tvResidue;
  @NonNull
  public final LinearLayout linearLl;
  @NonNull
  public final DanmakuView danmakuView;
  @NonNull
  public final EditText contentEt;
  @NonNull
  public final TextView inspirationTv;
  @NonNull
  public final TextView tvNumberWords;
  @NonNull
  public final TextView onlyVoiceView;
  @NonNull
  public final LinearLayout controlLayout;
  @NonNull
  public final TextView retryTv;
  @NonNull
  public final TextView issueSmallNoteTv;
  @NonNull
  public final RelativeLayout rlSendSuccess;
  @NonNull
  public final ImageView ivStarAnim;
  @NonNull
  public final TextView tvSendSuccessLeft;

  /**
   * Takes the root and sixteen found views; rootContainer has no parameter of its own.
   */
  public IssueSmallNoteBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView,
      @NonNull View imgContainer,
      @NonNull ImageView smallNoteBackIv,
      @NonNull TextView tvResidue,
      @NonNull LinearLayout linearLl,
      @NonNull DanmakuView danmakuView,
      @NonNull EditText contentEt,
      @NonNull TextView inspirationTv,
      @NonNull TextView tvNumberWords,
      @NonNull TextView onlyVoiceView,
      @NonNull LinearLayout controlLayout,
      @NonNull TextView retryTv,
      @NonNull TextView issueSmallNoteTv,
      @NonNull RelativeLayout rlSendSuccess,
      @NonNull ImageView ivStarAnim,
      @NonNull TextView tvSendSuccessLeft) {
    this.rootView = rootView;
    // rootContainer is never looked up in bind; it is the root itself.
    this.rootContainer = rootView;
    this.videoView = videoView;
    this.imgContainer = imgContainer;
    this.smallNoteBackIv = smallNoteBackIv;
    this.tvResidue = tvResidue;
    this.linearLl = linearLl;
    this.danmakuView = danmakuView;
    this.contentEt = contentEt;
    this.inspirationTv = inspirationTv;
    this.tvNumberWords = tvNumberWords;
    this.onlyVoiceView = onlyVoiceView;
    this.controlLayout = controlLayout;
    this.retryTv = retryTv;
    this.issueSmallNoteTv = issueSmallNoteTv;
    this.rlSendSuccess = rlSendSuccess;
    this.ivStarAnim = ivStarAnim;
    this.tvSendSuccessLeft = tvSendSuccessLeft;
  }

  /**
   * Returns FrameLayout, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueSmallNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueSmallNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself while the parent still supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_issue_small_note, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not inflate, decides whether every required view is present.
    return bind(root);
  }

  @NonNull
  public static IssueSmallNoteBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only a complete
    // set reaches the return inside it.
    missingId: {
      // The lookups run in field order; when several views are absent, only the first in this
      // order is reported.
      id = R.id.video_view;
      // findChildViewById searches the root's descendants by id.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.img_container;
      View imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.small_note_back_iv;
      ImageView smallNoteBackIv = ViewBindings.findChildViewById(rootView, id);
      if (smallNoteBackIv == null) {
        break missingId;
      }

      id = R.id.tv_residue;
      TextView tvResidue = ViewBindings.findChildViewById(rootView, id);
      if (tvResidue == null) {
        break missingId;
      }

      id = R.id.linear_ll;
      LinearLayout linearLl = ViewBindings.findChildViewById(rootView, id);
      if (linearLl == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.inspiration_tv;
      TextView inspirationTv = ViewBindings.findChildViewById(rootView, id);
      if (inspirationTv == null) {
        break missingId;
      }

      id = R.id.tv_number_words;
      TextView tvNumberWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWords == null) {
        break missingId;
      }

      id = R.id.only_voice_view;
      TextView onlyVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (onlyVoiceView == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryTv = ViewBindings.findChildViewById(rootView, id);
      if (retryTv == null) {
        break missingId;
      }

      id = R.id.issue_small_note_tv;
      TextView issueSmallNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (issueSmallNoteTv == null) {
        break missingId;
      }

      id = R.id.rl_send_success;
      RelativeLayout rlSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSendSuccess == null) {
        break missingId;
      }

      id = R.id.iv_star_anim;
      ImageView ivStarAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivStarAnim == null) {
        break missingId;
      }

      id = R.id.tv_send_success_left;
      TextView tvSendSuccessLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSuccessLeft == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; any other root type throws ClassCastException rather
      // than the error below.
      return new IssueSmallNoteBinding((FrameLayout) rootView, videoView, imgContainer, smallNoteBackIv, tvResidue, linearLl, danmakuView, contentEt, inspirationTv, tvNumberWords, onlyVoiceView, controlLayout, retryTv, issueSmallNoteTv, rlSendSuccess, ivStarAnim, tvSendSuccessLeft);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
