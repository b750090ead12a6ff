/*
 * Binds the timbre-clone training layout to typed fields, including the custom
 * GradientCircularProgressBar. inflate creates the view with attachment off and adds it to parent
 * itself when attachToParent is true. bind looks up all ten children by id in field order and, at
 * the first one absent, throws a NullPointerException naming that id. Only a LinearLayout root is
 * accepted, as bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.GradientCircularProgressBar;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_ai_tone_clone_training, the timbre clone's training page:
 * the status bar spacer, the back button, the progress ring with its value, the alert and tips, and
 * the action button.
 */
public final class ActivityAiToneCloneTrainingBinding implements ViewBinding {
  /**
   * The layout's top view as passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  /**
   * A custom view class, so the layout must declare this id with exactly that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final GradientCircularProgressBar progressView;

  @NonNull
  public final ImageView failedIv;

  @NonNull
  public final TextView progressValueTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final TextView trainingDescTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView actionTv;

  /**
   * Private; only bind creates instances, once all ten views are found.
   */
  private ActivityAiToneCloneTrainingBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView backIv, @NonNull GradientCircularProgressBar progressView, @NonNull ImageView failedIv, @NonNull TextView progressValueTv, @NonNull TextView progressTv, @NonNull TextView alertTv, @NonNull TextView trainingDescTv, @NonNull TextView tipsTv, @NonNull TextView actionTv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.progressView = progressView;
    this.failedIv = failedIv;
    this.progressValueTv = progressValueTv;
    this.progressTv = progressTv;
    this.alertTv = alertTv;
    this.trainingDescTv = trainingDescTv;
    this.tipsTv = tipsTv;
    this.actionTv = actionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiToneCloneTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiToneCloneTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView rather than by the inflater, because inflating with
    // attach set to true would return parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_ai_tone_clone_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiToneCloneTrainingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below jumps out of this block on null, skipping the return and landing on the
    // throw.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Found with the same generic lookup as the plain views; the assignment checks the class.
      GradientCircularProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.failed_iv;
      ImageView failedIv = ViewBindings.findChildViewById(rootView, id);
      if (failedIv == null) {
        break missingId;
      }

      id = R.id.progress_value_tv;
      TextView progressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (progressValueTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.alert_tv;
      TextView alertTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.training_desc_tv;
      TextView trainingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (trainingDescTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, throwing ClassCastException for any other root class.
      return new ActivityAiToneCloneTrainingBinding((LinearLayout) rootView, statusBarView, backIv, progressView, failedIv, progressValueTv, progressTv, alertTv, trainingDescTv, tipsTv, actionTv);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops binding outright, so a screen never holds a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
