/*
 * Inflates the item_trend_content layout and binds its LinearLayout root and nine named views into
 * typed final fields. One of those, contentLayout, is the root itself. The other eight are found
 * by id. Inflation always ends in bind. bind casts the root first, then checks the eight children
 * in order. It throws on the first missing id, naming it through the resources of the root view.
 * The fields cover text, a time label, an image frame, a topic row and voice playback controls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TrendContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView. bind takes it from the root cast, not from an id lookup, so
   * it can never be the missing view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout topicLl;

  @NonNull
  public final TextView topicTextTv;

  @NonNull
  public final LinearLayout voiceCl;

  @NonNull
  public final ImageView voicePlayIv;

  /**
   * A LottieAnimationView. A view with this id of another class fails on the assignment cast in
   * bind, not on the null check.
   */
  @NonNull
  public final LottieAnimationView voicePlayLott;

  public TrendContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentTv,
      @NonNull FrameLayout flImage, @NonNull TextView timeTv, @NonNull LinearLayout topicLl,
      @NonNull TextView topicTextTv, @NonNull LinearLayout voiceCl, @NonNull ImageView voicePlayIv,
      @NonNull LottieAnimationView voicePlayLott) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.flImage = flImage;
    this.timeTv = timeTv;
    this.topicLl = topicLl;
    this.topicTextTv = topicTextTv;
    this.voiceCl = voiceCl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root itself. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_trend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendContentItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast comes before any id is assigned. A non-LinearLayout root throws
      // ClassCastException here, before the missing-id path can be used.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topic_ll;
      LinearLayout topicLl = ViewBindings.findChildViewById(rootView, id);
      if (topicLl == null) {
        break missingId;
      }

      id = R.id.topic_text_tv;
      TextView topicTextTv = ViewBindings.findChildViewById(rootView, id);
      if (topicTextTv == null) {
        break missingId;
      }

      id = R.id.voiceCl;
      // voiceCl is a LinearLayout, so the layout element with this id must be a LinearLayout or a
      // subclass of it.
      LinearLayout voiceCl = ViewBindings.findChildViewById(rootView, id);
      if (voiceCl == null) {
        break missingId;
      }

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voicePlayLott;
      LottieAnimationView voicePlayLott = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      // The root is cast again for rootView. Both rootView and contentLayout end up referring to
      // the same view.
      return new TrendContentItemBinding((LinearLayout) rootView, contentLayout, contentTv, flImage,
          timeTv, topicLl, topicTextTv, voiceCl, voicePlayIv, voicePlayLott);
    }
    // Every break follows an assignment to id, so it is set here and names the first child that
    // was not found. For example, if topic_ll and voicePlayIv are both absent, the lookup stops at
    // topic_ll and reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
