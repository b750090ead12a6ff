/*
 * Gives typed access to the views of the add_voice_dialog layout. inflate creates the tree and
 * bind looks up eleven required children by id in a fixed order. bind then either builds the
 * binding or throws a NullPointerException naming the first id not found. rootLayout is not a
 * lookup result: the constructor sets it to the same ConstraintLayout as rootView, which is why
 * the constructor takes one argument fewer than there are fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class AddVoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled in by the constructor instead of passed in, so the two root fields
   * can never differ.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A constraint helper rather than a drawn view; setting its visibility changes the visibility of
   * every view it references, letting callers show or hide those views together.
   */
  @NonNull
  public final Group retryAndSaveGroup;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivClose;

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

  /**
   * Typed as Chronometer, so callers drive it by setting a base time and starting or stopping it
   * rather than by setting text directly.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Assigns rootView to both root fields and checks no argument for null; only bind ensures the
   * views are present.
   */
  public AddVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group retryAndSaveGroup, @NonNull ImageView ivAction, @NonNull ImageView ivClose,
      @NonNull ImageView ivDuration, @NonNull LottieAnimationView ivIconVoiceRecordLeft,
      @NonNull LottieAnimationView ivIconVoiceRecordRight, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSave, @NonNull Chronometer tvDuration, @NonNull TextView tvHintTitle,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.retryAndSaveGroup = retryAndSaveGroup;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivDuration = ivDuration;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.tvDuration = tvDuration;
    this.tvHintTitle = tvHintTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the value handed to bind is the layout
    // root and not parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.add_voice_dialog, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVoiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the throw after this block with id still set to that
    // lookup's id; only when all eleven succeed does the return inside run.
    missingId: {
      id = R.id.group_retry_and_save;
      // The first lookup, so when several views are absent the error names group_retry_and_save
      // before any of the others.
      Group retryAndSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (retryAndSaveGroup == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and that
      // happens only after every child lookup has succeeded.
      return new AddVoiceDialogBinding((ConstraintLayout) rootView, retryAndSaveGroup, ivAction,
          ivClose, ivDuration, ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivRetry, ivSave,
          tvDuration, tvHintTitle, tvStatus);
    }
    // Resolves the failed numeric id to its package:type/name string for the message; an id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
