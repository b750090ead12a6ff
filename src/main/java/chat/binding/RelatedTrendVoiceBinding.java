/*
 * Binds layout_related_trend_voice, exposing play and wave icons, content and duration texts, an
 * inner voice container and the root ConstraintLayout. The inflate overloads create the view and
 * delegate to bind, which resolves five children in order and throws for the first one absent.
 * rootView and rootContainer refer to the same object.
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

public final class RelatedTrendVoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView voiceContentText;

  @NonNull
  public final TypeFontTextView voiceDurationText;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView waveIcon;

  public RelatedTrendVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playIcon, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView voiceContentText, @NonNull TypeFontTextView voiceDurationText,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView waveIcon) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.rootContainer = rootContainer;
    this.voiceContentText = voiceContentText;
    this.voiceDurationText = voiceDurationText;
    this.voiceLayout = voiceLayout;
    this.waveIcon = waveIcon;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedTrendVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTrendVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_related_trend_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTrendVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // playIv is looked up first, then voiceContentTv, voiceDurationTv, voiceLayout and waveIv;
      // if, say, voiceLayout is absent, id stays at voiceLayout, waveIv is never searched, and the
      // exception names voiceLayout.
      id = R.id.playIv;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // rootContainer is rootView itself, not a child; because this cast follows the playIv
      // lookup, a missing playIv is reported before the root's type is ever checked, and a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.voiceContentTv;
      TextView voiceContentText = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentText == null) {
        break missingId;
      }

      id = R.id.voiceDurationTv;
      // The result is returned as TypeFontTextView, so a view with this id of another class fails
      // with ClassCastException rather than being reported missing.
      TypeFontTextView voiceDurationText = ViewBindings.findChildViewById(rootView, id);
      if (voiceDurationText == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.waveIv;
      ImageView waveIcon = ViewBindings.findChildViewById(rootView, id);
      if (waveIcon == null) {
        break missingId;
      }

      // Reached only after all five children are found; rootContainer is passed alongside rootView
      // and points to the same view.
      return new RelatedTrendVoiceBinding((ConstraintLayout) rootView, playIcon, rootContainer,
          voiceContentText, voiceDurationText, voiceLayout, waveIcon);
    }
    // Converts the id of the first absent child into its resource name so the exception identifies
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
