/*
 * Inflates fragment_trend_post and binds its root plus twenty-four descendants to typed final
 * fields. One of those descendants, h5ShareCard, is wrapped in its own nested binding. inflate
 * always delegates to bind, which looks the views up in a fixed order and passes them to the
 * constructor only when all are present. The first absent id in that order is reported in a
 * NullPointerException. Reordering the lookups changes which view is named when several are
 * missing. The root must be a ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class TrendPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBgMusicLl;

  @NonNull
  public final LinearLayout addVoiceLl;

  @NonNull
  public final ConstraintLayout clQuestionRoot;

  /**
   * Nested binding for the included share card, so its children are reached through h5ShareCard
   * rather than through fields on this class.
   */
  @NonNull
  public final H5ShareCardBinding h5ShareCard;

  @NonNull
  public final ConstraintLayout imageOrVideoPreviewCl;

  @NonNull
  public final ImageView ivCloseQuestion;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout recordingStyleLl;

  @NonNull
  public final ConstraintLayout topicCl;

  @NonNull
  public final RecyclerView topicListRv;

  @NonNull
  public final TextView topicMoreTv;

  @NonNull
  public final EditText trendContentEdit;

  @NonNull
  public final TextView trendCountHint;

  @NonNull
  public final TextView trendCountTxt;

  @NonNull
  public final FrameLayout trendNormalFl;

  @NonNull
  public final TextView tvBgMusicLabel;

  @NonNull
  public final TextView tvBgMusicName;

  @NonNull
  public final TextView tvQuesitonText;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  @NonNull
  public final RoundedImageView videoPreviewIv;

  /**
   * Filled from the view with id R.id.view. The field name differs from the layout id, so
   * searching for one will not find the other.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ImageView voiceCloseIv;

  @NonNull
  public final View voiceMusicDivider;

  /**
   * Stores the twenty-five arguments, the root plus twenty-four children, as given. Their non-null
   * guarantee comes from bind, not from this constructor.
   */
  public TrendPostBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addBgMusicLl,
      @NonNull LinearLayout addVoiceLl, @NonNull ConstraintLayout clQuestionRoot,
      @NonNull H5ShareCardBinding h5ShareCard, @NonNull ConstraintLayout imageOrVideoPreviewCl,
      @NonNull ImageView ivCloseQuestion, @NonNull LoadingView loadingView,
      @NonNull LinearLayout recordingStyleLl, @NonNull ConstraintLayout topicCl,
      @NonNull RecyclerView topicListRv, @NonNull TextView topicMoreTv,
      @NonNull EditText trendContentEdit, @NonNull TextView trendCountHint,
      @NonNull TextView trendCountTxt, @NonNull FrameLayout trendNormalFl,
      @NonNull TextView tvBgMusicLabel, @NonNull TextView tvBgMusicName,
      @NonNull TextView tvQuesitonText, @NonNull TextView videoDurationTv,
      @NonNull ImageView videoPlayBtn, @NonNull RoundedImageView videoPreviewIv,
      @NonNull View placeholderView, @NonNull ImageView voiceCloseIv, @NonNull View voiceMusicDivider) {
    this.rootView = rootView;
    this.addBgMusicLl = addBgMusicLl;
    this.addVoiceLl = addVoiceLl;
    this.clQuestionRoot = clQuestionRoot;
    this.h5ShareCard = h5ShareCard;
    this.imageOrVideoPreviewCl = imageOrVideoPreviewCl;
    this.ivCloseQuestion = ivCloseQuestion;
    this.loadingView = loadingView;
    this.recordingStyleLl = recordingStyleLl;
    this.topicCl = topicCl;
    this.topicListRv = topicListRv;
    this.topicMoreTv = topicMoreTv;
    this.trendContentEdit = trendContentEdit;
    this.trendCountHint = trendCountHint;
    this.trendCountTxt = trendCountTxt;
    this.trendNormalFl = trendNormalFl;
    this.tvBgMusicLabel = tvBgMusicLabel;
    this.tvBgMusicName = tvBgMusicName;
    this.tvQuesitonText = tvQuesitonText;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
    this.videoPreviewIv = videoPreviewIv;
    this.placeholderView = placeholderView;
    this.voiceCloseIv = voiceCloseIv;
    this.voiceMusicDivider = voiceMusicDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only shapes the root's layout
    // params, and attachToParent true requires a non-null parent because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_trend_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendPostBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, then breaks out on null. The shared error path
    // after this block therefore always sees the id of the lookup that failed.
    missingId: {
      id = R.id.addBgMusicLl;
      LinearLayout addBgMusicLl = ViewBindings.findChildViewById(rootView, id);
      if (addBgMusicLl == null) {
        break missingId;
      }

      id = R.id.addVoiceLl;
      LinearLayout addVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (addVoiceLl == null) {
        break missingId;
      }

      id = R.id.cl_question_root;
      ConstraintLayout clQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionRoot == null) {
        break missingId;
      }

      id = R.id.h5ShareCard;
      // The include is first located as a plain View, so a missing include is reported under
      // h5ShareCard by the error path below.
      View h5ShareCard = ViewBindings.findChildViewById(rootView, id);
      if (h5ShareCard == null) {
        break missingId;
      }
      // H5ShareCardBinding.bind checks the include's own children. A missing child throws from
      // inside that call rather than through the label here, so the resulting message comes from
      // the nested binding.
      H5ShareCardBinding binding_h5ShareCard = H5ShareCardBinding.bind(h5ShareCard);

      id = R.id.imageOrVideoPreviewCl;
      ConstraintLayout imageOrVideoPreviewCl = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideoPreviewCl == null) {
        break missingId;
      }

      id = R.id.iv_close_question;
      ImageView ivCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseQuestion == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recordingStyleLl;
      LinearLayout recordingStyleLl = ViewBindings.findChildViewById(rootView, id);
      if (recordingStyleLl == null) {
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

      id = R.id.tvBgMusicLabel;
      TextView tvBgMusicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicLabel == null) {
        break missingId;
      }

      id = R.id.tvBgMusicName;
      TextView tvBgMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicName == null) {
        break missingId;
      }

      id = R.id.tv_quesiton_text;
      TextView tvQuesitonText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesitonText == null) {
        break missingId;
      }

      id = R.id.videoDurationTv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.videoPlayBtn;
      ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.videoPreviewIv;
      RoundedImageView videoPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewIv == null) {
        break missingId;
      }

      // The lookup uses the id named view. Because id is set just before it, a failure here is
      // reported under that name, not as placeholderView.
      id = R.id.view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.voiceCloseIv;
      ImageView voiceCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCloseIv == null) {
        break missingId;
      }

      // Last of the twenty-four lookups. Reaching the return below means every required child was
      // found.
      id = R.id.voiceMusicDivider;
      View voiceMusicDivider = ViewBindings.findChildViewById(rootView, id);
      if (voiceMusicDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This can only
      // happen after all the child lookups have passed.
      return new TrendPostBinding((ConstraintLayout) rootView, addBgMusicLl, addVoiceLl,
          clQuestionRoot, binding_h5ShareCard, imageOrVideoPreviewCl, ivCloseQuestion, loadingView,
          recordingStyleLl, topicCl, topicListRv, topicMoreTv, trendContentEdit, trendCountHint,
          trendCountTxt, trendNormalFl, tvBgMusicLabel, tvBgMusicName, tvQuesitonText,
          videoDurationTv, videoPlayBtn, videoPreviewIv, placeholderView, voiceCloseIv,
          voiceMusicDivider);
    }
    // Example: if trendCountTxt is absent, id still holds R.id.trend_count_txt from the assignment
    // just before the failed lookup. The later lookups never run, so the message names
    // trend_count_txt even when views after it are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
