/*
 * Holds references to the named children of the video trend detail screen: background and cover,
 * video container, play button, seek bar, barrage view, description and nickname texts, comment
 * controls, the get-same-style entry, a choose checkbox and an included right-hand info panel.
 * inflate builds the tree from fragment_video_trend_detail and passes it to bind. bind looks up
 * twenty-three ids in field order below a ConstraintLayout root and stops at the first miss with a
 * NullPointerException naming it. The included panel is kept as a nested IncludeSlideBaseBinding
 * rather than a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.MusicDetailSeekBar;
import cn.lannenia.peanut.widget.CustomExpandableTextView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.barrage.BarrageView;

public final class VideoTrendDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView aiHintIv;

  @NonNull
  public final BarrageView barrageView;

  @NonNull
  public final NetImageView bgCoverIv;

  @NonNull
  public final View bgLayout;

  @NonNull
  public final ConstraintLayout bottomInfoLayout;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final CustomExpandableTextView desTv;

  @NonNull
  public final RecyclerView fastCommentRv;

  @NonNull
  public final TextView fastCommentTv;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView ivGetSameStyleIcon;

  @NonNull
  public final LinearLayout llGetSameStyle;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView playButtonIv;

  @NonNull
  public final LinearLayout quickCommentView;

  /**
   * Holds a nested binding, not a view. It is built in bind from the view found under the
   * rightInfoLayout id, so the panel's own children are reached through it.
   */
  @NonNull
  public final IncludeSlideBaseBinding rightInfoLayout;

  @NonNull
  public final MusicDetailSeekBar seekBar;

  @NonNull
  public final LinearLayout trendViewerBottomLl;

  @NonNull
  public final ImageView trendViewerLikeIv;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGetSameStyleText;

  @NonNull
  public final TextView tvVoiceComment;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Assigns each argument to the field of the same name without checks. bind, the shown caller,
   * passes rootView cast to ConstraintLayout and the nested binding for rightInfoLayout.
   */
  public VideoTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView aiHintIv, @NonNull BarrageView barrageView,
      @NonNull NetImageView bgCoverIv, @NonNull View bgLayout,
      @NonNull ConstraintLayout bottomInfoLayout, @NonNull CheckBox cbChoose,
      @NonNull CustomExpandableTextView desTv, @NonNull RecyclerView fastCommentRv,
      @NonNull TextView fastCommentTv, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView ivGetSameStyleIcon, @NonNull LinearLayout llGetSameStyle,
      @NonNull TextView nickNameTv, @NonNull ImageView playButtonIv,
      @NonNull LinearLayout quickCommentView, @NonNull IncludeSlideBaseBinding rightInfoLayout,
      @NonNull MusicDetailSeekBar seekBar, @NonNull LinearLayout trendViewerBottomLl,
      @NonNull ImageView trendViewerLikeIv, @NonNull TextView tvComment,
      @NonNull TextView tvGetSameStyleText, @NonNull TextView tvVoiceComment,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.aiHintIv = aiHintIv;
    this.barrageView = barrageView;
    this.bgCoverIv = bgCoverIv;
    this.bgLayout = bgLayout;
    this.bottomInfoLayout = bottomInfoLayout;
    this.cbChoose = cbChoose;
    this.desTv = desTv;
    this.fastCommentRv = fastCommentRv;
    this.fastCommentTv = fastCommentTv;
    this.horizontalScroll = horizontalScroll;
    this.ivGetSameStyleIcon = ivGetSameStyleIcon;
    this.llGetSameStyle = llGetSameStyle;
    this.nickNameTv = nickNameTv;
    this.playButtonIv = playButtonIv;
    this.quickCommentView = quickCommentView;
    this.rightInfoLayout = rightInfoLayout;
    this.seekBar = seekBar;
    this.trendViewerBottomLl = trendViewerBottomLl;
    this.trendViewerLikeIv = trendViewerLikeIv;
    this.tvComment = tvComment;
    this.tvGetSameStyleText = tvGetSameStyleText;
    this.tvVoiceComment = tvVoiceComment;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only yields LayoutParams, and
    // attachToParent true needs it non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_video_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrendDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiHintIv;
      RoundedImageView aiHintIv = ViewBindings.findChildViewById(rootView, id);
      if (aiHintIv == null) {
        break missingId;
      }

      // The resource id is barrage_view while the field is barrageView, so a miss here puts
      // barrage_view in the message, not the field name.
      id = R.id.barrage_view;
      BarrageView barrageView = ViewBindings.findChildViewById(rootView, id);
      if (barrageView == null) {
        break missingId;
      }

      id = R.id.bgCoverIv;
      NetImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      // Looked up as a plain View, so any view class under this id is accepted. The typed lookups
      // around it fail on assignment if the class differs.
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bottomInfoLayout;
      ConstraintLayout bottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.cbChoose;
      CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.desTv;
      // The assignment casts to CustomExpandableTextView. A plain TextView under desTv would throw
      // ClassCastException rather than report a missing view.
      CustomExpandableTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.fastCommentRv;
      RecyclerView fastCommentRv = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentRv == null) {
        break missingId;
      }

      id = R.id.fastCommentTv;
      TextView fastCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentTv == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.ivGetSameStyleIcon;
      ImageView ivGetSameStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGetSameStyleIcon == null) {
        break missingId;
      }

      id = R.id.llGetSameStyle;
      LinearLayout llGetSameStyle = ViewBindings.findChildViewById(rootView, id);
      if (llGetSameStyle == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.playButtonIv;
      ImageView playButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (playButtonIv == null) {
        break missingId;
      }

      id = R.id.quickCommentView;
      LinearLayout quickCommentView = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentView == null) {
        break missingId;
      }

      id = R.id.rightInfoLayout;
      // Found as a plain View because only the include's root is needed. Its children are resolved
      // by the nested bind that follows.
      View rightInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightInfoLayout == null) {
        break missingId;
      }
      // If this nested bind throws, the exception passes straight out of this method and not
      // through the missingId label. id still names rightInfoLayout at that point, but it is never
      // read on that path.
      IncludeSlideBaseBinding binding_rightInfoLayout = IncludeSlideBaseBinding.bind(rightInfoLayout);

      // Lookups resume after the nested bind. For example, a missing seekBar is reported only once
      // the included panel has bound without error.
      id = R.id.seekBar;
      MusicDetailSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.trendViewerBottomLl;
      LinearLayout trendViewerBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerBottomLl == null) {
        break missingId;
      }

      id = R.id.trendViewerLikeIv;
      ImageView trendViewerLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerLikeIv == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvGetSameStyleText;
      TextView tvGetSameStyleText = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSameStyleText == null) {
        break missingId;
      }

      id = R.id.tvVoiceComment;
      TextView tvVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceComment == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      // The last lookup. For example, if both tvComment and videoLayout are missing, the message
      // names tvComment, because it is checked first and ends the block.
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The rightInfoLayout slot takes the nested binding_rightInfoLayout, not the raw view found
      // under that id.
      return new VideoTrendDetailBinding((ConstraintLayout) rootView, aiHintIv, barrageView,
          bgCoverIv, bgLayout, bottomInfoLayout, cbChoose, desTv, fastCommentRv, fastCommentTv,
          horizontalScroll, ivGetSameStyleIcon, llGetSameStyle, nickNameTv, playButtonIv,
          quickCommentView, binding_rightInfoLayout, seekBar, trendViewerBottomLl,
          trendViewerLikeIv, tvComment, tvGetSameStyleText, tvVoiceComment, videoLayout);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
