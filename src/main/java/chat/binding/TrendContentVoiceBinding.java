/*
 * Binds item_new_trend_content_voice, a LinearLayout row with a time label, a play icon and a
 * Lottie play animation. bind finds those three children by id and reuses the root as
 * voiceContainer. If a child is missing, it throws a NullPointerException with the resource name
 * of the first one it cannot find.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TrendContentVoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFontTextView timeTv;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout voiceContainer;

  @NonNull
  public final ImageView voicePlayIv;

  /**
   * Looked up with R.id.voicePlayLott, which differs from the field name.
   */
  @NonNull
  public final LottieAnimationView voicePlayLottie;

  public TrendContentVoiceBinding(@NonNull LinearLayout rootView, @NonNull TypeFontTextView timeTv,
      @NonNull LinearLayout voiceContainer, @NonNull ImageView voicePlayIv,
      @NonNull LottieAnimationView voicePlayLottie) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.voiceContainer = voiceContainer;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLottie = voicePlayLottie;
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
  public static TrendContentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_trend_content_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendContentVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeTv;
      TypeFontTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // voiceContainer is the root itself, so it is taken by a cast instead of a child lookup and
      // is never the one reported missing.
      LinearLayout voiceContainer = (LinearLayout) rootView;

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voicePlayLott;
      LottieAnimationView voicePlayLottie = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLottie == null) {
        break missingId;
      }

      // rootView and voiceContainer are passed the same LinearLayout.
      return new TrendContentVoiceBinding((LinearLayout) rootView, timeTv, voiceContainer,
          voicePlayIv, voicePlayLottie);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
