/*
 * Holds typed references to the eleven required children of the dialog_trend_voice_record layout
 * under its ConstraintLayout root, among them a ConstraintLayout Group, two LottieAnimationView
 * instances and a Chronometer. The inflate overloads create the tree and pass it to bind. bind
 * checks the children in field order and throws for the first one absent. A binding that bind
 * returns therefore has every field set, and callers work the views directly through those fields.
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

public final class DialogTrendVoiceRecordBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout; a layout with another root class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a container; a visibility change made on it applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupRetryAndSave;

  @NonNull
  public final ImageView ivAction;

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

  @NonNull
  public final TextView tvDelete;

  /**
   * The field is a Chronometer, not a TextView subclass as the prefix suggests, so the view with
   * this ID must be a Chronometer or the assignment in bind fails its cast.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the given views without checks; bind does the existence checks before calling this.
   */
  public DialogTrendVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRetryAndSave, @NonNull ImageView ivAction, @NonNull ImageView ivDuration,
      @NonNull LottieAnimationView ivIconVoiceRecordLeft,
      @NonNull LottieAnimationView ivIconVoiceRecordRight, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSave, @NonNull TextView tvDelete, @NonNull Chronometer tvDuration,
      @NonNull TextView tvOk, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.groupRetryAndSave = groupRetryAndSave;
    this.ivAction = ivAction;
    this.ivDuration = ivDuration;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvOk = tvOk;
    this.tvStatus = tvStatus;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
   * No parent is given, so the root's layout_ attributes have nothing to build params from and are
   * ignored.
   */
  @NonNull
  public static DialogTrendVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static DialogTrendVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only supplies layout params here, and
    // addView below attaches on request.
    View root = inflater.inflate(R.layout.dialog_trend_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrendVoiceRecordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.group_retry_and_save;
      Group groupRetryAndSave = ViewBindings.findChildViewById(rootView, id);
      if (groupRetryAndSave == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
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

      // Order matters for the error: with iv_retry and tv_ok both absent, the block breaks here
      // and tv_ok is never searched.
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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new DialogTrendVoiceRecordBinding((ConstraintLayout) rootView, groupRetryAndSave,
          ivAction, ivDuration, ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivRetry, ivSave,
          tvDelete, tvDuration, tvOk, tvStatus);
    }
    // id still holds the failed lookup, so a missing tv_status yields a resource name ending in
    // id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
