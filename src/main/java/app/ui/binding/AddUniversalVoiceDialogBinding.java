/*
 * Gives typed access to the root and eleven child views of the add_universal_voice_dialog layout,
 * so callers avoid repeated ID lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each child by ID, stops at the first one missing, and otherwise
 * builds the holder. All fields are final and set once, so the holder keeps pointing at the tree
 * it was bound to.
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

public final class AddUniversalVoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references; bind
   * still requires it to be present like any other child.
   */
  @NonNull
  public final Group retryAndSaveGroup;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView durationIv;

  @NonNull
  public final LottieAnimationView voiceRecordLeftAnim;

  @NonNull
  public final LottieAnimationView voiceRecordRightAnim;

  @NonNull
  public final ImageView retryIv;

  @NonNull
  public final ImageView saveIv;

  /**
   * Typed as Chronometer rather than a plain TextView, so it can show a running elapsed time on
   * its own once started.
   */
  @NonNull
  public final Chronometer durationTv;

  @NonNull
  public final TextView hintTitleTv;

  @NonNull
  public final TextView statusTv;

  public AddUniversalVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group retryAndSaveGroup, @NonNull ImageView actionIv, @NonNull ImageView closeIv,
      @NonNull ImageView durationIv, @NonNull LottieAnimationView voiceRecordLeftAnim,
      @NonNull LottieAnimationView voiceRecordRightAnim, @NonNull ImageView retryIv,
      @NonNull ImageView saveIv, @NonNull Chronometer durationTv, @NonNull TextView hintTitleTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.retryAndSaveGroup = retryAndSaveGroup;
    this.actionIv = actionIv;
    this.closeIv = closeIv;
    this.durationIv = durationIv;
    this.voiceRecordLeftAnim = voiceRecordLeftAnim;
    this.voiceRecordRightAnim = voiceRecordRightAnim;
    this.retryIv = retryIv;
    this.saveIv = saveIv;
    this.durationTv = durationTv;
    this.hintTitleTv = hintTitleTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUniversalVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUniversalVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be generated from it. attachToRoot
    // stays false so that inflate returns the root itself, and attaching, when asked for, is done
    // by hand below.
    View root = inflater.inflate(R.layout.add_universal_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUniversalVoiceDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any missing child breaks out to the error path below, so the return inside is reached only
    // when all eleven lookups succeed. Lookups run in a fixed order: if tv_duration and tv_status
    // were both absent, only tv_duration would be reported.
    missingId: {
      id = R.id.group_retry_and_save;
      Group retryAndSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (retryAndSaveGroup == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView durationIv = ViewBindings.findChildViewById(rootView, id);
      if (durationIv == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_left;
      LottieAnimationView voiceRecordLeftAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordLeftAnim == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_right;
      LottieAnimationView voiceRecordRightAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordRightAnim == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView retryIv = ViewBindings.findChildViewById(rootView, id);
      if (retryIv == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView hintTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-ID message.
      return new AddUniversalVoiceDialogBinding((ConstraintLayout) rootView, retryAndSaveGroup,
          actionIv, closeIv, durationIv, voiceRecordLeftAnim, voiceRecordRightAnim, retryIv,
          saveIv, durationTv, hintTitleTv, statusTv);
    }
    // Converts the numeric ID to its full resource name, ending for example in id/iv_save, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
