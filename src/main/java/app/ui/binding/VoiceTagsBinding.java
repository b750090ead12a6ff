/*
 * Binds merge_tags_voice, a layout whose children are inflated straight into a caller's ViewGroup
 * instead of under a root of their own. inflate attaches those children to parent and then binds
 * against parent itself, so rootView is the caller's container and is typed only as View. bind
 * requires seven children, from the card play image through the tags RecyclerView, and throws
 * naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VoiceTagsBinding implements ViewBinding {
  /**
   * There is no layout root to cast, so any View whose descendants include these seven children
   * can serve as the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cardPlayImage;

  @NonNull
  public final TextView descContentText;

  @NonNull
  public final LottieAnimationView playProgressAnimation;

  @NonNull
  public final TextView userInfoText;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceTimeText;

  @NonNull
  public final RecyclerView tagsList;

  public VoiceTagsBinding(@NonNull View rootView, @NonNull ImageView cardPlayImage,
      @NonNull TextView descContentText, @NonNull LottieAnimationView playProgressAnimation,
      @NonNull TextView userInfoText, @NonNull LinearLayout voiceLayout,
      @NonNull TextView voiceTimeText, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.cardPlayImage = cardPlayImage;
    this.descContentText = descContentText;
    this.playProgressAnimation = playProgressAnimation;
    this.userInfoText = userInfoText;
    this.voiceLayout = voiceLayout;
    this.voiceTimeText = voiceTimeText;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container passed to inflate or bind, which belongs to the caller, not to this
    // layout.
    return rootView;
  }

  @NonNull
  public static VoiceTagsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message parent, because a merge layout cannot be
    // inflated without a parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // dropped because it would be parent itself.
    inflater.inflate(R.layout.merge_tags_voice, parent);
    // Binding against parent means lookups search every descendant of parent, including views that
    // were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static VoiceTagsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.comm_card_play_img;
      // findChildViewById returns null when no descendant has the id; a view of another class
      // under this id throws ClassCastException here.
      ImageView cardPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayImage == null) {
        break missingId;
      }

      id = R.id.comm_desc_content_txt;
      TextView descContentText = ViewBindings.findChildViewById(rootView, id);
      if (descContentText == null) {
        break missingId;
      }

      id = R.id.comm_play_progress_img;
      LottieAnimationView playProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playProgressAnimation == null) {
        break missingId;
      }

      id = R.id.comm_user_info_txt;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.comm_voice_cl;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.comm_voice_time_txt;
      TextView voiceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeText == null) {
        break missingId;
      }

      id = R.id.rv_tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // No cast is needed, because rootView stays a plain View.
      return new VoiceTagsBinding(rootView, cardPlayImage, descContentText, playProgressAnimation,
          userInfoText, voiceLayout, voiceTimeText, tagsList);
    }
    // Names the first id in lookup order that was not found; for example, if comm_voice_cl is
    // absent, the message names comm_voice_cl even if rv_tags_list is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
