/*
 * Binds list_item_highlight_moment_share: a ConstraintLayout root with fourteen required children,
 * among them a nested card ConstraintLayout, an SVGA animation view, a waveform progress bar and a
 * voice sub-layout. inflate creates the tree and passes its root to bind. bind resolves each child
 * in declaration order. The first lookup that returns null breaks out of the labeled block, and
 * the id variable still holding that ID becomes the exception message. A successful bind therefore
 * hands out every field non-null for the binding's lifetime.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.WaveformProgressBar;

public final class ListItemHighlightMomentShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout found under the root by ID cs_root, a different object from rootLayout.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final ImageView highlightTitleIv;

  /**
   * Typed as the SVGA player's SVGAImageView, so the layout's playButtonSvga view must be that
   * class or a subclass.
   */
  @NonNull
  public final SVGAImageView playButtonSvga;

  @NonNull
  public final ImageView rateLevelIv;

  @NonNull
  public final TextView rateScoreTv;

  @NonNull
  public final TextView rateScoreValueTv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView songTv;

  /**
   * Uses TypeFontTextView, so the timeTv view must be of that type or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TypeFontTextView timeTv;

  @NonNull
  public final TextView tryTv;

  /**
   * Typed only as View, so the view with ID unionInviteBgIv can be of any class and never fails on
   * type.
   */
  @NonNull
  public final View unionInviteBgView;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  /**
   * WaveformProgressBar from the work view package, found by ID voiceWaveView.
   */
  @NonNull
  public final WaveformProgressBar voiceWaveView;

  public ListItemHighlightMomentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull ImageView highlightTitleIv,
      @NonNull SVGAImageView playButtonSvga, @NonNull ImageView rateLevelIv,
      @NonNull TextView rateScoreTv, @NonNull TextView rateScoreValueTv,
      @NonNull TextView songNameTv, @NonNull TextView songTv, @NonNull TypeFontTextView timeTv,
      @NonNull TextView tryTv, @NonNull View unionInviteBgView,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView voicePlayIv,
      @NonNull WaveformProgressBar voiceWaveView) {
    this.rootLayout = rootView;
    this.cardRoot = cardRoot;
    this.highlightTitleIv = highlightTitleIv;
    this.playButtonSvga = playButtonSvga;
    this.rateLevelIv = rateLevelIv;
    this.rateScoreTv = rateScoreTv;
    this.rateScoreValueTv = rateScoreValueTv;
    this.songNameTv = songNameTv;
    this.songTv = songTv;
    this.timeTv = timeTv;
    this.tryTv = tryTv;
    this.unionInviteBgView = unionInviteBgView;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceWaveView = voiceWaveView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemHighlightMomentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHighlightMomentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root itself; when attaching, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.list_item_highlight_moment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHighlightMomentShareBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. After a break it names the first missing view; for
    // example, if both rateScoreTv and songTv are absent, id equals rateScoreTv because that check
    // comes first.
    int id;
    missingId: {
      // The card container is looked up by ID cs_root and stored as cardRoot.
      id = R.id.cs_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.highlightTitleIv;
      ImageView highlightTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitleIv == null) {
        break missingId;
      }

      id = R.id.playButtonSvga;
      SVGAImageView playButtonSvga = ViewBindings.findChildViewById(rootView, id);
      if (playButtonSvga == null) {
        break missingId;
      }

      id = R.id.rateLevelIv;
      ImageView rateLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (rateLevelIv == null) {
        break missingId;
      }

      id = R.id.rateScoreTv;
      TextView rateScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (rateScoreTv == null) {
        break missingId;
      }

      id = R.id.rateScoreValueTv;
      TextView rateScoreValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rateScoreValueTv == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.songTv;
      TextView songTv = ViewBindings.findChildViewById(rootView, id);
      if (songTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TypeFontTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tryTv;
      TextView tryTv = ViewBindings.findChildViewById(rootView, id);
      if (tryTv == null) {
        break missingId;
      }

      // The lookup uses ID unionInviteBgIv while the field is unionInviteBgView; the error message
      // shows the resource name, not the field name.
      id = R.id.unionInviteBgIv;
      View unionInviteBgView = ViewBindings.findChildViewById(rootView, id);
      if (unionInviteBgView == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      WaveformProgressBar voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // Arguments are positional and five of them are plain TextViews, so a reordering here would
      // compile yet wire the wrong views. The root cast requires a ConstraintLayout root.
      return new ListItemHighlightMomentShareBinding((ConstraintLayout) rootView, cardRoot,
          highlightTitleIv, playButtonSvga, rateLevelIv, rateScoreTv, rateScoreValueTv, songNameTv,
          songTv, timeTv, tryTv, unionInviteBgView, voiceLayout, voicePlayIv, voiceWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
