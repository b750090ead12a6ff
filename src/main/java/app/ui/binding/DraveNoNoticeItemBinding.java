/*
 * Wraps the inflated item_tree_hole_notice layout and holds typed references to its child views,
 * so callers don't repeat id lookups. Either inflate method builds the view tree and then calls
 * bind. bind looks up each required child by id, stops at the first one that is absent, and calls
 * the constructor only when all are found. Callers may also call bind directly on a view they
 * inflated themselves, provided its root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.view.DraveNoVoiceView;
import cn.lannenia.sweet.R;

public final class DraveNoNoticeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView commentNumText;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it and rootView are
   * always the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView coreText;

  @NonNull
  public final TextView findHimText;

  @NonNull
  public final TextView hugNumText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final DraveNoVoiceView voiceView;

  public DraveNoNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView commentNumText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
      @NonNull View contentView, @NonNull TextView coreText, @NonNull TextView findHimText,
      @NonNull TextView hugNumText, @NonNull TextView nicknameText, @NonNull TextView replyText,
      @NonNull TextView timeText, @NonNull DraveNoVoiceView voiceView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.commentNumText = commentNumText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.contentView = contentView;
    this.coreText = coreText;
    this.findHimText = findHimText;
    this.hugNumText = hugNumText;
    this.nicknameText = nicknameText;
    this.replyText = replyText;
    this.timeText = timeText;
    this.voiceView = voiceView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static DraveNoNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be applied to the root while attachToRoot stays false.
    // Attaching is done by hand below, so bind always receives the inflated root rather than the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_tree_hole_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraveNoNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the constructor
    // call and lands on the throw, with id still holding the view that was not found. Lookups run
    // in the listed order, so only the first absent id is reported.
    missingId: {
      id = R.id.avatarImg;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.commentNumTv;
      TextView commentNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentNumText == null) {
        break missingId;
      }

      // The root itself is reused here. This cast, like the one in the return, throws
      // ClassCastException if the root is not a ConstraintLayout, and it runs before the remaining
      // lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.contentTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coreTv;
      TextView coreText = ViewBindings.findChildViewById(rootView, id);
      if (coreText == null) {
        break missingId;
      }

      id = R.id.findHimTv;
      TextView findHimText = ViewBindings.findChildViewById(rootView, id);
      if (findHimText == null) {
        break missingId;
      }

      id = R.id.hugNumTv;
      TextView hugNumText = ViewBindings.findChildViewById(rootView, id);
      if (hugNumText == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.replyTv;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voiceView;
      DraveNoVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      return new DraveNoNoticeItemBinding((ConstraintLayout) rootView, avatarImage,
          commentNumText, contentLayout, contentText, contentView, coreText, findHimText,
          hugNumText, nicknameText, replyText, timeText, voiceView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // contentTv were absent, id would still equal R.id.contentTv here, and the message would end
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
