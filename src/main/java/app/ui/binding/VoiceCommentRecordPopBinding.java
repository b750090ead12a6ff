/*
 * Binds the layout_voice_comment_record_pop layout: a ConstraintLayout root with two
 * LottieAnimationViews, two ImageViews and two TextViews. inflate builds the tree and passes its
 * root to bind. bind looks up the six children in a fixed order, one of them by an id from another
 * module's R class, and throws a NullPointerException naming the first id not found. Only when all
 * six resolve does it cast the root and construct the binding.
 */
package app.ui.binding;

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

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VoiceCommentRecordPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cancelRecordWave;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivRecordBg;

  @NonNull
  public final LottieAnimationView recordWave;

  @NonNull
  public final TextView tvDesc;

  public VoiceCommentRecordPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cancelRecordWave, @NonNull TextView durationTv,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivRecordBg,
      @NonNull LottieAnimationView recordWave, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cancelRecordWave = cancelRecordWave;
    this.durationTv = durationTv;
    this.ivBottomBg = ivBottomBg;
    this.ivRecordBg = ivRecordBg;
    this.recordWave = recordWave;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCommentRecordPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCommentRecordPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which supplies only
    // layout parameters. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_voice_comment_record_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCommentRecordPopBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Only the first failure is reported. For example, if both cancelRecordWave and tvDesc are
    // missing, the loop breaks at cancelRecordWave and tvDesc is never looked up.
    missingId: {
      id = R.id.cancelRecordWave;
      LottieAnimationView cancelRecordWave = ViewBindings.findChildViewById(rootView, R.id.cancelRecordWave);
      if (cancelRecordWave == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, R.id.durationTv);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, R.id.ivBottomBg);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivRecordBg;
      ImageView ivRecordBg = ViewBindings.findChildViewById(rootView, R.id.ivRecordBg);
      if (ivRecordBg == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than this module's R, so renaming it there breaks
      // this lookup.
      id = cn.lannenia.im.R.id.recordWave;
      LottieAnimationView recordWave = ViewBindings.findChildViewById(rootView,
              cn.lannenia.im.R.id.recordWave);
      if (recordWave == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast after all six views are found. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new VoiceCommentRecordPopBinding((ConstraintLayout) rootView, cancelRecordWave,
          durationTv, ivBottomBg, ivRecordBg, recordWave, tvDesc);
    }
    // id still holds the id of the lookup that broke out, possibly one from cn.lannenia.im.R.
    // getResourceName turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
