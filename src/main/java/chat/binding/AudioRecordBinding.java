/*
 * Binds include_layout_audio_record, exposing its chronometer, two image views, two tip texts and
 * the root LinearLayout. The inflate overloads produce the view and hand it to bind, which looks
 * up each required child in a fixed order and stops at the first absent one. rootView and
 * rootLayout end up referring to the same object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class AudioRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView recordAnimator;

  @NonNull
  public final ImageView recordCancel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancelTip;

  @NonNull
  public final TextView tvRecordLastTip;

  public AudioRecordBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer,
      @NonNull ImageView recordAnimator, @NonNull ImageView recordCancel,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvCancelTip,
      @NonNull TextView tvRecordLastTip) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.recordAnimator = recordAnimator;
    this.recordCancel = recordCancel;
    this.rootLayout = rootLayout;
    this.tvCancelTip = tvCancelTip;
    this.tvRecordLastTip = tvRecordLastTip;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params; the view is attached by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written: if chronometer_view is found but iv_record_animator is
      // not, id is left at iv_record_animator, the last three ids are never searched, and the
      // exception names that view.
      id = R.id.chronometer_view;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.iv_record_animator;
      ImageView recordAnimator = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimator == null) {
        break missingId;
      }

      id = R.id.iv_record_cancel;
      ImageView recordCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordCancel == null) {
        break missingId;
      }

      // rootLayout is rootView itself cast to LinearLayout, not a child lookup, so it can never be
      // missing; a root of another type throws ClassCastException here, after the first three
      // lookups have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel_tip;
      TextView tvCancelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTip == null) {
        break missingId;
      }

      id = R.id.tv_record_last_tip;
      TextView tvRecordLastTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLastTip == null) {
        break missingId;
      }

      return new AudioRecordBinding((LinearLayout) rootView, chronometer, recordAnimator,
          recordCancel, rootLayout, tvCancelTip, tvRecordLastTip);
    }
    // Because every exit from the labelled block except the return is a break taken right after id
    // is set, id always names the first missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
