/*
 * Holds typed references to the required views of the adapter_tree_hole_trend layout: header and
 * avatar images, nickname, tag, time and text content, a voice row with play icon, wave image,
 * wave animation and duration, and the comment, hug and look-for-ta actions. inflate builds the
 * tree and hands its root to bind. bind looks up sixteen children in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. The root must be an ETADLayout
 * and is stored twice, as rootLayout and etadLayout. Several ids are read from R classes other
 * than the app's own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DraveNoTrendBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  /**
   * The barrier is fetched and typed like any other child, so it must carry this id inside the
   * inflated layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundedImageView bgTop;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final LottieAnimationView lavWave;

  /**
   * Same instance as rootLayout, taken from the one rootView that bind casts to ETADLayout.
   */
  @NonNull
  public final ETADLayout etadLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHug;

  @NonNull
  public final TextView tvLookForTa;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TypeFontTextView tvVoiceDuration;

  @NonNull
  public final LinearLayout vgTextContent;

  @NonNull
  public final LinearLayout vgVoice;

  public DraveNoTrendBinding(@NonNull ETADLayout rootLayout, @NonNull Barrier barrier,
      @NonNull RoundedImageView bgTop, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivPlay, @NonNull ImageView ivWave, @NonNull LottieAnimationView lavWave,
      @NonNull ETADLayout etadLayout, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvHug, @NonNull TextView tvLookForTa, @NonNull TextView tvNick,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull TypeFontTextView tvVoiceDuration,
      @NonNull LinearLayout vgTextContent, @NonNull LinearLayout vgVoice) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.bgTop = bgTop;
    this.ivAvatar = ivAvatar;
    this.ivPlay = ivPlay;
    this.ivWave = ivWave;
    this.lavWave = lavWave;
    this.etadLayout = etadLayout;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvHug = tvHug;
    this.tvLookForTa = tvLookForTa;
    this.tvNick = tvNick;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvVoiceDuration = tvVoiceDuration;
    this.vgTextContent = vgTextContent;
    this.vgVoice = vgVoice;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DraveNoTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params; attaching is
    // done by the explicit addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_tree_hole_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView, not
   * rootView itself. The result is assigned to a typed local, so a child of the wrong class under
   * a matching id raises ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public static DraveNoTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The barrier id comes from cn.lannenia.im.R. It is still looked up only among rootView's
      // descendants.
      id = cn.lannenia.im.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_top;
      RoundedImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.lav_wave;
      LottieAnimationView lavWave = ViewBindings.findChildViewById(rootView, id);
      if (lavWave == null) {
        break missingId;
      }

      // The root cast sits between the lav_wave and tv_comment lookups. A root that is not an
      // ETADLayout therefore throws ClassCastException only once the first six children have been
      // found; if one of those six is missing, the missing-view exception is thrown instead.
      ETADLayout etadLayout = (ETADLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // tv_content and tv_nick are read from cn.dorlalin.rtc.R, and tv_time from cn.lannenia.im.R. All
      // three must still exist under rootView.
      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hug;
      TextView tvHug = ViewBindings.findChildViewById(rootView, id);
      if (tvHug == null) {
        break missingId;
      }

      id = R.id.tv_look_for_ta;
      TextView tvLookForTa = ViewBindings.findChildViewById(rootView, id);
      if (tvLookForTa == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_duration;
      TypeFontTextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.vg_text_content;
      LinearLayout vgTextContent = ViewBindings.findChildViewById(rootView, id);
      if (vgTextContent == null) {
        break missingId;
      }

      id = R.id.vg_voice;
      LinearLayout vgVoice = ViewBindings.findChildViewById(rootView, id);
      if (vgVoice == null) {
        break missingId;
      }

      // rootView is cast again for the rootLayout argument, giving the same object already held in
      // etadLayout.
      return new DraveNoTrendBinding((ETADLayout) rootView, barrier, bgTop, ivAvatar, ivPlay,
          ivWave, lavWave, etadLayout, tvComment, tvContent, tvHug, tvLookForTa, tvNick, tvTag,
          tvTime, tvVoiceDuration, vgTextContent, vgVoice);
    }
    // The message names whichever id was assigned last before the break. For example, if tv_hug is
    // absent, id holds the tv_hug id, and the tv_look_for_ta through vg_voice lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
