/*
 * Gives typed, final references to the eleven child views of the item_sing_pick layout plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the tree to bind. bind
 * resolves the ids in a fixed order, stops at the first one that is absent and reports it by name.
 * The constructor receives views already checked by bind, and getRoot and getBindingRoot both
 * return the root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SingPickItemBinding implements ViewBinding {
  /**
   * Not looked up: bind casts the view it is given to ConstraintLayout and stores it here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.bgIv; the field names differ from their layout ids, so each field is tied to
   * its id only by the lookup in bind.
   */
  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final RoundedImageView performerAvatar;

  @NonNull
  public final RoundedImageView performerAvatarTag;

  @NonNull
  public final TextView performerName;

  @NonNull
  public final TypeFontTextView posText;

  @NonNull
  public final RoundedImageView requesterAvatar;

  @NonNull
  public final TextView requesterLabel;

  @NonNull
  public final TextView requesterName;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView waitingLabel;

  /**
   * Parameter order matches the call at the end of bind. Several parameters share a type (five
   * TextView, four RoundedImageView), so a swapped argument compiles but binds the wrong view.
   */
  public SingPickItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView bgImage,
      @NonNull LinearLayoutCompat tagsLayout, @NonNull RoundedImageView performerAvatar,
      @NonNull RoundedImageView performerAvatarTag, @NonNull TextView performerName,
      @NonNull TypeFontTextView posText, @NonNull RoundedImageView requesterAvatar,
      @NonNull TextView requesterLabel, @NonNull TextView requesterName, @NonNull TextView songName,
      @NonNull TextView waitingLabel) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.tagsLayout = tagsLayout;
    this.performerAvatar = performerAvatar;
    this.performerAvatarTag = performerAvatarTag;
    this.performerName = performerName;
    this.posText = posText;
    this.requesterAvatar = requesterAvatar;
    this.requesterLabel = requesterLabel;
    this.requesterName = requesterName;
    this.songName = songName;
    this.waitingLabel = waitingLabel;
  }

  @NonNull
  public ConstraintLayout getBindingRoot() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams;
    // use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; attachToParent decides separately whether addView
    // is called, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sing_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingPickItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block to the throw, so later ids are not checked
    // and only the first absent one is reported.
    missingId: {
      id = R.id.bgIv;
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.bgIv);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, R.id.llTags);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.performerAvatarIv;
      RoundedImageView performerAvatar = ViewBindings.findChildViewById(rootView, R.id.performerAvatarIv);
      if (performerAvatar == null) {
        break missingId;
      }

      id = R.id.performerAvatarTagIv;
      RoundedImageView performerAvatarTag = ViewBindings.findChildViewById(rootView, R.id.performerAvatarTagIv);
      if (performerAvatarTag == null) {
        break missingId;
      }

      id = R.id.performerNameTv;
      TextView performerName = ViewBindings.findChildViewById(rootView, R.id.performerNameTv);
      if (performerName == null) {
        break missingId;
      }

      id = R.id.posTv;
      // findChildViewById casts its result unchecked, so if the element with this id is not a
      // TypeFontTextView, the assignment throws ClassCastException rather than the missing-view
      // error.
      TypeFontTextView posText = ViewBindings.findChildViewById(rootView, R.id.posTv);
      if (posText == null) {
        break missingId;
      }

      id = R.id.requesterAvatarIv;
      RoundedImageView requesterAvatar = ViewBindings.findChildViewById(rootView, R.id.requesterAvatarIv);
      if (requesterAvatar == null) {
        break missingId;
      }

      id = R.id.requesterLabelTv;
      TextView requesterLabel = ViewBindings.findChildViewById(rootView, R.id.requesterLabelTv);
      if (requesterLabel == null) {
        break missingId;
      }

      id = R.id.requesterNameTv;
      TextView requesterName = ViewBindings.findChildViewById(rootView, R.id.requesterNameTv);
      if (requesterName == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songName = ViewBindings.findChildViewById(rootView, R.id.songNameTv);
      if (songName == null) {
        break missingId;
      }

      id = R.id.waitingLabelTv;
      TextView waitingLabel = ViewBindings.findChildViewById(rootView, R.id.waitingLabelTv);
      if (waitingLabel == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new SingPickItemBinding((ConstraintLayout) rootView, bgImage, tagsLayout, performerAvatar, performerAvatarTag, performerName, posText, requesterAvatar, requesterLabel, requesterName, songName, waitingLabel);
    }
    // Converts the numeric id to its package:type/entry name; for example, a missing songNameTv is
    // reported by that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
