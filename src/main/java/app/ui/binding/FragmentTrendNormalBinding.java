/*
 * Holds typed references to the views of the fragment_trend_normal layout that bind looks up, so
 * callers reach them as fields instead of repeated findViewById calls. The two inflate methods
 * create the layout from a LayoutInflater and pass its root to bind. bind walks a fixed list of
 * IDs under that root, stops at the first one it cannot find and throws, and otherwise builds the
 * instance through the constructor. The h5ShareCard entry is not a plain view but a nested
 * H5ShareCardBinding made from the found view. Every field is final and set once, so an instance
 * reflects the views that were present when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements ViewBinding, so getRoot is the one member the interface requires; everything else is
 * public final fields for direct access.
 */
public final class FragmentTrendNormalBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it receives to ConstraintLayout, so the layout root
   * must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQuestionRoot;

  @NonNull
  public final ConstraintLayout clTranscribe;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references in
   * the layout at once.
   */
  @NonNull
  public final Group groupRetryAndSave;

  /**
   * Held as a binding rather than a View, so the included layout's own fields are reached through
   * this object; bind builds it from the view with ID h5ShareCard.
   */
  @NonNull
  public final H5ShareCardBinding h5ShareCard;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivCloseQuestion;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final LottieAnimationView ivIconVoiceRecordLeft;

  @NonNull
  public final LottieAnimationView ivIconVoiceRecordRight;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final ConstraintLayout toolCl;

  @NonNull
  public final ConstraintLayout topicCl;

  @NonNull
  public final RecyclerView topicListRv;

  @NonNull
  public final TextView topicMoreTv;

  @NonNull
  public final ImageView transcribeVoiceIv;

  @NonNull
  public final EditText trendContentEdit;

  @NonNull
  public final TextView trendCountHint;

  @NonNull
  public final TextView trendCountTxt;

  @NonNull
  public final FrameLayout trendNormalFl;

  @NonNull
  public final TextView tvDelete;

  /**
   * Typed as Chronometer although named like a TextView, so start, stop and base-time calls are
   * available on it directly.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvQuesitonText;

  @NonNull
  public final TextView tvStatus;

  /**
   * Kept as a plain View because bind reads it without narrowing it to a subclass.
   */
  @NonNull
  public final View view;

  /**
   * Only stores its arguments and performs no lookup or check, so direct callers must supply the
   * right views; bind does so only after verifying that each one exists.
   */
  public FragmentTrendNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuestionRoot, @NonNull ConstraintLayout clTranscribe,
      @NonNull Group groupRetryAndSave, @NonNull H5ShareCardBinding h5ShareCard,
      @NonNull ImageView ivAction, @NonNull ImageView ivCloseQuestion,
      @NonNull ImageView ivDuration, @NonNull LottieAnimationView ivIconVoiceRecordLeft,
      @NonNull LottieAnimationView ivIconVoiceRecordRight, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSave, @NonNull LoadingView loadingView, @NonNull ImageView photoIv,
      @NonNull NestedScrollView slView, @NonNull ConstraintLayout toolCl,
      @NonNull ConstraintLayout topicCl, @NonNull RecyclerView topicListRv,
      @NonNull TextView topicMoreTv, @NonNull ImageView transcribeVoiceIv,
      @NonNull EditText trendContentEdit, @NonNull TextView trendCountHint,
      @NonNull TextView trendCountTxt, @NonNull FrameLayout trendNormalFl, @NonNull TextView tvDelete,
      @NonNull Chronometer tvDuration, @NonNull TextView tvOk, @NonNull TextView tvQuesitonText,
      @NonNull TextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.clQuestionRoot = clQuestionRoot;
    this.clTranscribe = clTranscribe;
    this.groupRetryAndSave = groupRetryAndSave;
    this.h5ShareCard = h5ShareCard;
    this.ivAction = ivAction;
    this.ivCloseQuestion = ivCloseQuestion;
    this.ivDuration = ivDuration;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.loadingView = loadingView;
    this.photoIv = photoIv;
    this.slView = slView;
    this.toolCl = toolCl;
    this.topicCl = topicCl;
    this.topicListRv = topicListRv;
    this.topicMoreTv = topicMoreTv;
    this.transcribeVoiceIv = transcribeVoiceIv;
    this.trendContentEdit = trendContentEdit;
    this.trendCountHint = trendCountHint;
    this.trendCountTxt = trendCountTxt;
    this.trendNormalFl = trendNormalFl;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvOk = tvOk;
    this.tvQuesitonText = tvQuesitonText;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  /**
   * Returns the layout root given to the constructor, with the return type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and the caller must place it.
   */
  @NonNull
  public static FragmentTrendNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static FragmentTrendNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so parent only supplies LayoutParams for the
    // root. Attaching is done by hand below, which lets bind receive the layout root itself
    // instead of the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_trend_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view; rootView must be the layout's ConstraintLayout root, or the
   * cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentTrendNormalBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed and can be reported.
    int id;
    // Lookups run in a fixed order and break out of this labelled block on the first null, so only
    // the first missing view is reported even if several are absent. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.cl_question_root;
      // findChildViewById searches the views under rootView, not rootView itself. Its result is
      // assigned to the declared type without a check, so a view with this ID but a different
      // class fails with ClassCastException rather than the missing-ID error.
      ConstraintLayout clQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionRoot == null) {
        break missingId;
      }

      id = R.id.cl_transcribe;
      ConstraintLayout clTranscribe = ViewBindings.findChildViewById(rootView, id);
      if (clTranscribe == null) {
        break missingId;
      }

      id = R.id.group_retry_and_save;
      Group groupRetryAndSave = ViewBindings.findChildViewById(rootView, id);
      if (groupRetryAndSave == null) {
        break missingId;
      }

      id = R.id.h5ShareCard;
      // Looked up as a plain View because it is wrapped by H5ShareCardBinding.bind below instead
      // of being stored directly.
      View h5ShareCard = ViewBindings.findChildViewById(rootView, id);
      if (h5ShareCard == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of a missing-ID error for views later in the list.
      H5ShareCardBinding binding_h5ShareCard = H5ShareCardBinding.bind(h5ShareCard);

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_close_question;
      ImageView ivCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseQuestion == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_left;
      LottieAnimationView ivIconVoiceRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_right;
      LottieAnimationView ivIconVoiceRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceRecordRight == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.sl_view;
      NestedScrollView slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tool_cl;
      ConstraintLayout toolCl = ViewBindings.findChildViewById(rootView, id);
      if (toolCl == null) {
        break missingId;
      }

      id = R.id.topicCl;
      ConstraintLayout topicCl = ViewBindings.findChildViewById(rootView, id);
      if (topicCl == null) {
        break missingId;
      }

      id = R.id.topicListRv;
      RecyclerView topicListRv = ViewBindings.findChildViewById(rootView, id);
      if (topicListRv == null) {
        break missingId;
      }

      id = R.id.topicMoreTv;
      TextView topicMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (topicMoreTv == null) {
        break missingId;
      }

      id = R.id.transcribe_voice_iv;
      ImageView transcribeVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (transcribeVoiceIv == null) {
        break missingId;
      }

      id = R.id.trend_content_edit;
      EditText trendContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (trendContentEdit == null) {
        break missingId;
      }

      id = R.id.trend_count_hint;
      TextView trendCountHint = ViewBindings.findChildViewById(rootView, id);
      if (trendCountHint == null) {
        break missingId;
      }

      id = R.id.trend_count_txt;
      TextView trendCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (trendCountTxt == null) {
        break missingId;
      }

      id = R.id.trendNormalFl;
      FrameLayout trendNormalFl = ViewBindings.findChildViewById(rootView, id);
      if (trendNormalFl == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_quesiton_text;
      TextView tvQuesitonText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesitonText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The last lookup; its result is kept as View, so any view class with this ID is accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only here, after every required child was found; the constructor receives
      // the nested binding, not the raw h5ShareCard view.
      return new FragmentTrendNormalBinding((ConstraintLayout) rootView, clQuestionRoot,
          clTranscribe, groupRetryAndSave, binding_h5ShareCard, ivAction, ivCloseQuestion, ivDuration,
          ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivRetry, ivSave, loadingView, photoIv,
          slView, toolCl, topicCl, topicListRv, topicMoreTv, transcribeVoiceIv, trendContentEdit,
          trendCountHint, trendCountTxt, trendNormalFl, tvDelete, tvDuration, tvOk, tvQuesitonText,
          tvStatus, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the layout entry; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return of bind true on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
